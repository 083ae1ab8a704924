/*
 * Prepares Android resources for a JVM test build. main fills the static paths from ten arguments
 * and unpacks every AAR, which copies its jar classes into the class output, renames
 * support-library references and rewrites aapt2-only resource syntax. Linking runs only when some
 * input is newer than resources.ap_ or the generated R sources are gone. It builds a supplementary
 * framework APK, runs aapt over app and library resources, then writeR turns R.txt into R.java
 * files. stageAppRes, called inside link, fills the navigation set that writeR reads later.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step that stands in for the Android Gradle plugin's resource work (run by exec-maven-plugin):
 * unpacks each AAR, puts its classes on the class path, links the app's res/ with every AAR's res/
 * through Debian's aapt, writes the R classes of the app and of each library package, and tells
 * Robolectric where the manifest, resources and assets are.
 * Args: aarFiles aarsOut classesOut appRes manifest assets frameworkApk androidAllJar target appPackage
 */
public class AndroidResources {
    /**
     * Set once by main from its arguments and read by every helper, so calling a helper before
     * main would see null here.
     */
    static Path aarFiles, aarsOut, classesOut, appRes, manifest, assets, frameworkApk, androidAll, target;
    static String appPackage;

    public static void main(String[] a) throws Exception {
        aarFiles = Paths.get(a[0]); aarsOut = Paths.get(a[1]); classesOut = Paths.get(a[2]);
        appRes = Paths.get(a[3]); manifest = Paths.get(a[4]); assets = Paths.get(a[5]);
        frameworkApk = Paths.get(a[6]); androidAll = Paths.get(a[7]); target = Paths.get(a[8]); appPackage = a[9];
        List<Path> aars = new ArrayList<>();
        // Sorting by file name fixes the order of the -S folders and of library R classes, so when
        // two AARs declare one package the first in this order gets the R class.
        try (Stream<Path> s = Files.list(aarFiles)) { s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add); }
        List<Path> dirs = new ArrayList<>();
        // Runs on every build, ahead of the staleness check, but unpack returns at once for an AAR
        // whose marker exists.
        for (Path aar : aars) dirs.add(unpack(aar));
        Path ap = target.resolve("resources.ap_");
        // newest yields 0 for a missing directory, so an absent assets folder never forces a
        // relink.
        long newest = Math.max(Math.max(newest(appRes), newest(aarFiles)), Math.max(Files.getLastModifiedTime(manifest).toMillis(), newest(assets)));
        // Touching one layout after a build makes newest exceed the APK's time, so both link and
        // writeR run; deleting generated-sources/r forces the same.
        if (!Files.exists(ap) || Files.getLastModifiedTime(ap).toMillis() < newest || !Files.exists(target.resolve("generated-sources/r"))) {
            // Built before linking because link passes this APK to aapt with -I.
            Path extra = frameworkExtra();
            link(dirs, extra, ap);
            // Reads the R.txt that link just wrote, plus the navigation names stageAppRes
            // collected during link.
            writeR(dirs);
        }
        // Rewritten on every run, even when nothing was relinked.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + ap
                + "\nandroid_merged_assets=" + assets + "\nandroid_custom_package=" + appPackage + "\n");
    }

    /**
     * Files.walk includes the directory itself; the result is the largest lastModified found, or
     * 0.
     */
    static long newest(Path dir) throws IOException {
        if (!Files.exists(dir)) return 0;
        try (Stream<Path> s = Files.walk(dir)) {
            return s.mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
        }
    }

    /** Unzips one AAR once, puts classes.jar and libs/*.jar into the class output, rewrites aapt2-only syntax. */
    static Path unpack(Path aar) throws IOException {
        // The base name becomes the folder, e.g. foo-1.0.aar unpacks into aarsOut/foo-1.0.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aarsOut.resolve(name);
        // The empty marker is written only after all steps, so an unpack cut off halfway is redone
        // next run instead of skipped.
        Path done = dir.resolve(".unpacked");
        if (Files.exists(done)) return dir;
        unzip(aar, dir, null);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        // All jars share classesOut, so a class found in two jars ends up as whichever was
        // extracted last; module-info is left out.
        for (Path jar : jars) unzip(jar, classesOut, n -> (n.endsWith(".class") && !n.endsWith("module-info.class")) || n.endsWith(".kotlin_module"));
        Path res = dir.resolve("res");
        // rewriteRes edits in place, so it must run once per AAR, which the marker guarantees.
        if (Files.isDirectory(res)) rewriteRes(res);
        Files.writeString(done, "");
        return dir;
    }

    /**
     * A null filter passed to unzip means every entry is copied.
     */
    interface NameFilter { boolean test(String n); }

    static void unzip(Path zip, Path out, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directories are skipped because parents are created per file.
                if (e.isDirectory() || (filter != null && !filter.test(e.getName()))) continue;
                Path p = out.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves out, such as ../x, is dropped.
                if (!p.startsWith(out)) continue;
                Files.createDirectories(p.getParent());
                byte[] data = in.readAllBytes();
                // Every extracted class passes through jetify, which hands back the same array
                // when nothing needs renaming.
                if (e.getName().endsWith(".class")) data = jetify(data);
                Files.write(p, data);
            }
        }
    }

    /** Old support-library names and the AndroidX classes that replaced them, as Jetifier maps them. */
    static final String[][] SUPPORT = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /** Rewrites the support-library names in a class file's constant pool (a served library built before AndroidX). */
    static byte[] jetify(byte[] b) throws IOException {
        // Decoding as Latin-1 maps each byte to one char, so a class never naming the support
        // package returns untouched without parsing.
        if (!new String(b, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) return b;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Magic number, then minor and major version, copied as two 4-byte ints.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The pool count is one more than the slots used, so indices run from 1 to count-1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            // A UTF-8 entry is a 2-byte length plus modified UTF-8, the exact format readUTF and
            // writeUTF use, so a renamed string gets its new length.
            if (tag == 1) {
                String v = in.readUTF();
                // Mappings apply in array order, so ViewPager is renamed before the broader
                // android/support/v4/view/ prefix; reversed, it would land under
                // androidx/core/view. Plain substring replacement also renames descriptors such as
                // Landroid/support/annotation/NonNull;.
                for (String[] m : SUPPORT) v = v.replace(m[0], m[1]);
                out.writeUTF(v);
                continue;
            }
            // Payload sizes of the remaining kinds: class, string, method type, module and package
            // entries hold one 2-byte index, method handles a kind byte plus an index, long and
            // double 8 bytes, the rest 4.
            int size = switch (tag) { case 7, 8, 16, 19, 20 -> 2; case 15 -> 3; case 5, 6 -> 8; default -> 4; };
            byte[] rest = new byte[size];
            in.readFully(rest);
            out.write(rest);
            // Long and double occupy two pool slots, so the unusable second one is skipped.
            if (tag == 5 || tag == 6) i++;
        }
        // Everything after the pool refers to entries by index, so it is copied unchanged.
        in.transferTo(out);
        return bytes.toByteArray();
    }

    /**
     * The body may not contain '<', so a macro holding markup is neither collected nor removed.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");

    /** Turns the resource syntax that only aapt2 reads into what aapt v1 takes. */
    static void rewriteRes(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        // All macros of this res tree are gathered before any file changes, so a use in a file
        // read before the definition still resolves; a repeated name keeps the last body.
        for (Path f : files) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String s = Files.readString(f), o = s;
            // Only the prefix is checked, so qualified folders like values-v21 count too.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                s = MACRO.matcher(s).replaceAll("");
                // Self-closing and empty-element id declarations both become id items.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // e.g. <dimen name="w">50%</dimen> becomes a fraction item holding 50%.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // Drops format from redeclared android: attrs; the next line covers the other
                // attribute order.
                s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            } else {
                // Every "@id/ in layouts and other non-values XML becomes "@+id/", so aapt creates
                // ids no values file declares.
                s = s.replaceAll("\"@id/", "\"@+id/");
            }
            // Replaced only as element text followed by '<' or as a whole attribute value; a macro
            // reference anywhere else stays.
            for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                    .replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
            // Unchanged files are not rewritten, keeping their modification times.
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    /** The public framework resources newer than Debian's API 29 framework-res.apk, with their real ids and placeholder values. */
    static Path frameworkExtra() throws Exception {
        Path dir = target.resolve("framework-extra"), apk = dir.resolve("framework-extra.apk");
        // Once built, the APK under target is reused on every later run.
        if (Files.exists(apk)) return apk;
        Set<String> known = new HashSet<>();
        // Spec lines give each framework resource's type and name; dots become underscores to
        // match Java field names.
        Process p = new ProcessBuilder("aapt", "dump", "resources", frameworkApk.toString()).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                if (m.find()) known.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
            }
        }
        // Waited on only after reading all output, so a full pipe cannot stall aapt.
        p.waitFor();
        StringBuilder pub = new StringBuilder(), val = new StringBuilder();
        int count = 0;
        // A null parent means android.R comes from the android-all jar alone, not from this tool's
        // class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color", "dimen", "string", "integer", "bool", "id", "drawable")) {
                Class<?> c = Class.forName("android.R$" + type, false, cl);
                for (java.lang.reflect.Field f : c.getFields()) {
                    // Only int fields absent from the framework APK are added; int[] styleables
                    // are skipped.
                    if (f.getType() != int.class || known.contains(type + "/" + f.getName())) continue;
                    int id = f.getInt(null);
                    // Keeps ids whose top byte is 01 and next byte at most 0x1f; e.g. 0x0101062c
                    // passes.
                    if ((id >>> 24) != 1 || ((id >> 16) & 0xff) > 0x1f) continue;
                    String n = f.getName();
                    // public.xml pins each name to its id from android.R, so references link to
                    // those numbers.
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, n, id));
                    switch (type) {
                        // Values are placeholders that only make each name defined; attrs get a
                        // broad format so any value an app sets is accepted.
                        case "attr": val.append("<attr name=\"").append(n).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n"); break;
                        case "color": val.append("<color name=\"").append(n).append("\">#ff808080</color>\n"); break;
                        case "dimen": val.append("<dimen name=\"").append(n).append("\">0dp</dimen>\n"); break;
                        case "string": val.append("<string name=\"").append(n).append("\">").append(n).append("</string>\n"); break;
                        case "integer": val.append("<integer name=\"").append(n).append("\">0</integer>\n"); break;
                        case "bool": val.append("<bool name=\"").append(n).append("\">false</bool>\n"); break;
                        case "id": val.append("<item type=\"id\" name=\"").append(n).append("\"/>\n"); break;
                        default: val.append("<drawable name=\"").append(n).append("\">#00000000</drawable>\n");
                    }
                    count++;
                }
            }
        }
        Path values = dir.resolve("res/values");
        Files.createDirectories(values);
        Files.writeString(values.resolve("public.xml"), "<resources>\n" + pub + "</resources>\n");
        Files.writeString(values.resolve("values.xml"), "<resources>\n" + val + "</resources>\n");
        // Declaring package android puts these resources in the framework namespace that android:
        // references resolve to.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        System.out.println("framework-extra: " + count + " resources");
        return apk;
    }

    /**
     * --output-text-symbols writes R.txt into target, which writeR reads; --auto-add-overlay lets
     * later -S folders add resources the earlier ones lack.
     */
    static void link(List<Path> dirs, Path extra, Path ap) throws Exception {
        Path gen = target.resolve("aapt-gen");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", frameworkApk.toString(), "-I", extra.toString(),
                "-F", ap.toString(), "-J", gen.toString(), "--output-text-symbols", target.toString()));
        // The app's resources are staged first and passed before every library's.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(stageAppRes().toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (Path d : dirs) if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
        run(cmd);
    }

    /**
     * Filled by stageAppRes and read by writeR within one run; the TreeSet keeps names sorted and
     * unique.
     */
    static final Set<String> navigation = new TreeSet<>();

    /** aapt v1 knows no res/navigation: the graphs are linked as xml resources and named R.navigation too. */
    static Path stageAppRes() throws IOException {
        Path out = target.resolve("app-res");
        // Reverse order deletes the deepest paths first, so each directory is empty by the time it
        // is removed.
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
        try (Stream<Path> s = Files.walk(appRes)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = appRes.relativize(f);
                // Only files directly in navigation move; e.g. navigation/main_graph.xml becomes
                // xml/main_graph.xml and main_graph is recorded, while qualified navigation
                // folders copy unchanged.
                if (rel.getNameCount() == 2 && rel.getName(0).toString().equals("navigation")) {
                    navigation.add(rel.getFileName().toString().replaceAll("\\.xml$", ""));
                    rel = Paths.get("xml").resolve(rel.getFileName());
                }
                Files.createDirectories(out.resolve(rel).getParent());
                Files.copy(f, out.resolve(rel));
            }
        }
        return out;
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> out = new ArrayList<>();
        int hidden = 0;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                // These warnings are counted rather than printed.
                if (l.contains("No resource identifier found for attribute") && l.contains("warning")) hidden++;
                else out.add(l);
            }
        }
        int rc = p.waitFor();
        // Output appears only on a nonzero exit or when some line contains "error".
        if (rc != 0 || out.stream().anyMatch(l -> l.contains("error"))) out.forEach(System.out::println);
        if (hidden > 0) System.out.println("aapt: " + hidden + " warnings on attributes newer than API 29 hidden");
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

    /** R classes: the app's with every symbol; each library package's with the symbols of its own R.txt. */
    static void writeR(List<Path> dirs) throws IOException {
        Map<String, String> lines = new LinkedHashMap<>();
        for (String l : Files.readAllLines(target.resolve("R.txt"))) {
            // A line such as "int id title 0x7f0a0012" splits into type, class, name and value; a
            // repeated class and name replaces the text but keeps its first position.
            String[] f = l.split(" ", 4);
            if (f.length == 4) lines.put(f[1] + " " + f[2], l);
        }
        for (String n : navigation)
            if (lines.containsKey("xml " + n)) lines.put("navigation " + n, lines.get("xml " + n).replace(" xml ", " navigation "));
        Path out = target.resolve("generated-sources/r");
        writeRClass(out, appPackage, lines.values());
        // The app package is marked first so a library declaring the same package cannot overwrite
        // the app's R.
        Set<String> done = new HashSet<>(Set.of(appPackage));
        for (Path d : dirs) {
            Path rtxt = d.resolve("R.txt"), man = d.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(man)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
            // Skips a library without a package attribute or whose package already has an R class.
            if (!m.find() || !done.add(m.group(1))) continue;
            List<String> own = new ArrayList<>();
            for (String l : Files.readAllLines(rtxt)) {
                String[] f = l.split(" ", 4);
                // The library's R.txt only selects names; values come from the app's link so they
                // match the APK, and names the link lacks are dropped.
                if (f.length == 4 && lines.containsKey(f[1] + " " + f[2])) own.add(lines.get(f[1] + " " + f[2]));
            }
            writeRClass(out, m.group(1), own);
        }
    }

    static void writeRClass(Path out, String pkg, Collection<String> symbols) throws IOException {
        // The TreeMap orders nested classes by type name; fields keep their input order within a
        // class.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String l : symbols) {
            String[] f = l.split(" ", 4);
            StringBuilder b = types.computeIfAbsent(f[1], k -> new StringBuilder());
            // For int[] lines the R.txt value is already a braced list, so it serves verbatim as
            // the array initializer.
            if (f[0].equals("int[]")) b.append("    public static final int[] ").append(f[2]).append(" = ").append(f[3]).append(";\n");
            else b.append("    public static final int ").append(f[2]).append(" = ").append(f[3]).append(";\n");
        }
        StringBuilder s = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            s.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        s.append("}\n");
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, s.toString());
    }
}
