/*
 * Stand-in for the H5 pages of the app's backend (part of the backend replacement, Server): the
 * agreement and privacy pages, the help/feedback pages, and the web-view pages that feed schemes
 * open (post, guide and baike detail, user lists). Dynamic parts go through the app's JS bridge
 * (window.WebViewJavascriptBridge.callHandler with the handler names the app registers: jsRequest,
 * jsJump, jsShare, jsShowBigImg, jsCommentInput, jsToast); the app calls FE.ready() after each load
 * and FE.getNewMessage() after a feedback is sent.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * Builds the HTML for the app's web pages from a request path. The agreement, privacy and help
 * pages are fixed text, while the feedback list, post detail, guide or baike detail and user list
 * pages are filled from the data function the caller passes in. Every page goes through html,
 * which escapes the title, adds a shared style and the BRIDGE script, then appends the page body
 * and its own script. BRIDGE's call and api helpers send requests through the host's JavaScript
 * bridge. Stored names, texts and image URLs are passed through esc before they enter the markup.
 * An unknown path, or a post, guide or baike entry the data function does not find, gives null.
 */
final class Pages {
    private Pages() { }

    private static final String BRIDGE = """
            <script>
            function call(name, data, cb) {
              var b = window.WebViewJavascriptBridge;
              if (b) b.callHandler(name, typeof data === 'string' ? data : JSON.stringify(data), function (r) {
                if (cb) { try { r = typeof r === 'string' ? JSON.parse(r) : r; } catch (e) { } cb(r); }
              });
            }
            function api(url, method, data, cb) {
              call('jsRequest', {url: url, httpMethod: method, data: JSON.stringify(data || {}), needLogin: true, showLoading: false}, cb);
            }
            function esc(s) { var d = document.createElement('div'); d.textContent = s == null ? '' : s; return d.innerHTML; }
            window.FE = window.FE || {};
            </script>
            """;

    static String page(String path, Map<String, String> p, BiFunction<String, Map<String, String>, JsonObject> data) {
        switch (path) {
            case "html/about/agreement":
                return html("用户协议", "<p>欢迎使用钓鱼社区。注册和使用本应用即表示你同意：遵守法律法规与社区规范，不发布违法、侵权或广告信息；"
                        + "你发布的帖子、图片和评论由你负责，并授权平台在应用内展示；平台可对违规内容删除或限制账号。</p>"
                        + "<p>钓场、天气与潮汐信息仅供参考，出行请注意安全。</p>", "");
            case "html/about/privacy":
                return html("隐私政策", "<p>我们收集你主动提供的手机号、昵称、头像和发布内容，以及为提供同城与钓场距离所需的位置信息。"
                        + "位置仅在你授权后使用；你可以在设置中修改资料、关闭消息推送或注销账号，注销后你的资料与帖子将被删除。</p>", "");
            case "html/help/feedback":
                return html("帮助与反馈", "<h3>常见问题</h3><p><b>收不到验证码？</b> 请确认手机号正确，60秒后可重新获取。</p>"
                        + "<p><b>如何发布帖子？</b> 点击底部“发布”，选择图片并填写正文。</p>"
                        + "<button onclick=\"call('jsJump',{type:'jump',scheme:'diaozk://feedback'})\">意见反馈</button>", "");
            case "webview/help/feedbacks":
                return html("我的反馈", "<div id='list'>加载中…</div>", """
                        <script>
                        function load() {
                          api('v1/help/feedbacks', 'GET', {page: '0'}, function (r) {
                            var l = (r.data && r.data.list) || [];
                            document.getElementById('list').innerHTML = l.length ? l.map(function (f) {
                              return '<div class="item">' + esc(f.content) + (f.images || []).map(function (u) { return '<img src="' + esc(u) + '">'; }).join('') + '</div>';
                            }).join('') : '<p>还没有反馈，写下你的建议吧</p>';
                          });
                        }
                        FE.ready = load;
                        FE.getNewMessage = load;
                        </script>""");
            case "webview/content/detail": {
                JsonObject d = data.apply("post", p);
                if (d == null) return null;
                StringBuilder imgs = new StringBuilder();
                int i = 0;
                for (JsonElement u : d.getAsJsonArray("imgs")) imgs.append("<img src='").append(esc(u.getAsString())).append("' onclick='big(").append(i++).append(")'>");
                return html(Server.s(d, "title"), "<div class='user'><img class='avatar' src='" + esc(Server.s(d, "avatar")) + "'>" + esc(Server.s(d, "username"))
                        + "</div>" + imgs + "<p>" + esc(Server.s(d, "content")) + "</p><p class='meta'>" + esc(Server.s(d, "place")) + " " + esc(Server.s(d, "time_text"))
                        + "</p><button id='like' onclick='like()'>赞 <span id='n'>" + Server.s(d, "total_like") + "</span></button>"
                        + " <button onclick='comment()'>评论</button> <button onclick='share()'>分享</button><h3>评论</h3><div id='comments'></div>",
                        "<script>var post = " + d.toString().replace("</", "<\\/") + ", liked = post.like_status == 2;\n" + """
                        function big(i) { call('jsShowBigImg', {index: i, imgList: post.imgs}); }
                        function like() {
                          api(liked ? 'v1/data/unlike' : 'v1/data/like', 'GET', {action_param: post.action_param}, function (r) {
                            if (r.code > 0) { liked = !liked; document.getElementById('n').textContent = r.data.total; }
                          });
                        }
                        function comments() {
                          api('v1/data/comments', 'GET', {obj_info: post.obj_info, page: '0'}, function (r) {
                            document.getElementById('comments').innerHTML = ((r.data && r.data.comments) || []).map(function (c) {
                              return '<div class="item"><b>' + esc(c.username) + '</b> ' + esc(c.content) + '</div>';
                            }).join('');
                          });
                        }
                        function comment() {
                          call('jsCommentInput', {needLogin: true, placeholder: '说点什么…', content: ''}, function (r) {
                            if (r.isSend && r.content) api('v1/data/addComment', 'POST', {obj_info: post.obj_info, content: r.content}, comments);
                          });
                        }
                        function share() {
                          call('jsShare', 'diaozk://share?params=' + encodeURIComponent(JSON.stringify({link: location.href, title: post.title, desc: post.username, thumb: post.img})));
                        }
                        FE.ready = comments;
                        </script>""");
            }
            case "webview/guide/detail":
            case "webview/baike/detail": {
                JsonObject d = data.apply(path.contains("guide") ? "guide" : "baike", p);
                if (d == null) return null;
                String title = Server.s(d, "title");
                return html(title, (d.has("img") ? "<img src='" + esc(Server.s(d, "img")) + "'>" : "") + "<p>"
                        + esc(d.has("desc") ? Server.s(d, "desc") : Server.s(d, "content")) + "</p>", "");
            }
            case "webview/user/list": {
                JsonObject d = data.apply("users", p);
                StringBuilder sb = new StringBuilder();
                for (JsonElement e : d.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    sb.append("<div class='item user' onclick=\"call('jsJump',{type:'jump',scheme:'diaozk://user?params=")
                            .append(java.net.URLEncoder.encode("{\"id\":\"" + Server.s(u, "id") + "\"}", java.nio.charset.StandardCharsets.UTF_8))
                            .append("'})\"><img class='avatar' src='").append(esc(Server.s(u, "avatar"))).append("'>")
                            .append(esc(Server.s(u, "nickname"))).append("</div>");
                }
                String title = switch (p.getOrDefault("type", "")) { case "fans" -> "粉丝"; case "follows" -> "关注"; default -> "消息"; };
                return html(title, sb.length() == 0 ? "<p>暂无内容</p>" : sb.toString(), "");
            }
            default:
                return null;
        }
    }

    private static String html(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width,initial-scale=1'><title>" + esc(title)
                + "</title><style>body{font:15px sans-serif;margin:16px;color:#222}img{max-width:100%;display:block;margin:8px 0}"
                + ".avatar{width:32px;height:32px;border-radius:16px;display:inline;vertical-align:middle;margin:0 8px 0 0}"
                + ".item{padding:10px 0;border-bottom:1px solid #eee}.meta{color:#999}</style>" + BRIDGE + "</head><body><h2>" + esc(title) + "</h2>"
                + body + script + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
