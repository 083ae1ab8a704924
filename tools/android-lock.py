#!/usr/bin/env python3
"""Flattens the dependency closure of the given roots (g:a:v) into <dependency> lines for pom.xml.

Maven cannot resolve most Android libraries as their POMs stand: many name an AAR without
<type>aar</type>, and androidx pins siblings to exact versions. This script reads the POMs
(fetched through `mvn dependency:get` when missing), takes the highest requested version of each
artifact, as Gradle does, and prints one dependency a line with its real packaging and every
transitive edge excluded, so the pom lists the whole closure itself.
Usage: python3 tools/android-lock.py $(cat tools/roots.txt)
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

REPO = os.path.expanduser("~/.m2/repository")
NS = re.compile(r"\{.*?\}")
poms = {}

def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)]

def pom_path(g, a, v):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def load(g, a, v):
    key = (g, a, v)
    if key in poms:
        return poms[key]
    path = pom_path(g, a, v)
    if not os.path.exists(path):
        subprocess.run(["mvn", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    root = ET.parse(path).getroot()
    for el in root.iter():
        el.tag = NS.sub("", el.tag)
    info = {"props": {}, "managed": {}, "deps": [], "packaging": (root.findtext("packaging") or "jar").strip()}
    parent = root.find("parent")
    if parent is not None:
        p = load(parent.findtext("groupId"), parent.findtext("artifactId"), parent.findtext("version"))
        info["props"].update(p["props"])
        info["managed"].update(p["managed"])
    gid = root.findtext("groupId") or (parent.findtext("groupId") if parent is not None else g)
    info["props"].update({"project.version": v, "project.groupId": gid, "pom.version": v, "version": v})
    props = root.find("properties")
    if props is not None:
        for p in props:
            info["props"][p.tag] = (p.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: info["props"].get(m.group(1), m.group(0)), (s or "").strip())
    dm = root.find("dependencyManagement/dependencies")
    for d in (dm if dm is not None else []):
        dg, da, dv = sub(d.findtext("groupId")), sub(d.findtext("artifactId")), sub(d.findtext("version"))
        if d.findtext("scope") == "import":
            info["managed"].update(load(dg, da, dv)["managed"])
        else:
            info["managed"][(dg, da)] = dv
    deps = root.find("dependencies")
    for d in (deps if deps is not None else []):
        if d.findtext("scope") in ("test", "provided", "system") or (d.findtext("optional") or "").strip() == "true":
            continue
        dg, da = sub(d.findtext("groupId")), sub(d.findtext("artifactId"))
        dv = sub(d.findtext("version")) or info["managed"].get((dg, da), "")
        info["deps"].append((dg, da, re.sub(r"^[\[(]([^,\])]*).*$", r"\1", dv)))
    poms[key] = info
    return info

def main(roots):
    pinned = {tuple(r.split(":")[:2]): r.split(":")[2] for r in roots}
    chosen = dict(pinned)
    while True:
        wanted, seen, stack = {}, set(), list(pinned)
        while stack:
            g, a = stack.pop()
            if (g, a) in seen:
                continue
            seen.add((g, a))
            for dg, da, dv in load(g, a, chosen.get((g, a)) or wanted[(g, a)])["deps"]:
                if dv and vkey(dv) > vkey(wanted.get((dg, da), "0")):
                    wanted[(dg, da)] = dv
                stack.append((dg, da))
        new = {k: pinned.get(k) or wanted[k] for k in seen}
        if new == chosen:
            break
        chosen = new
    for (g, a), v in sorted(chosen.items()):
        pk = load(g, a, v)["packaging"]
        if pk == "pom":
            continue
        t = "<type>aar</type>" if pk == "aar" else ""
        print(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")

if __name__ == "__main__":
    main(sys.argv[1:])
