/*
 * Stand-in for the app's backend server: the web pages (store page, join page) and the
 * pictures it serves, not the real server's pages. Plain HTML.
 */
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Pages {

    static final class Image {
        final String contentType;
        final byte[] data;

        Image(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private Pages() {}

    /** The store page; VersionCheckTask takes the first .htlgb text shaped like a version. */
    static String store(String version) {
        return page("앱 정보",
                "<h1>화물 앱</h1>\n<div class=\"info\">"
                        + "<div>업데이트 날짜</div><div class=\"htlgb\">2026년 1월 5일</div>"
                        + "<div>크기</div><div class=\"htlgb\">12M</div>"
                        + "<div>현재 버전</div><div class=\"htlgb\">" + esc(version) + "</div>"
                        + "<div>필요한 Android 버전</div><div class=\"htlgb\">5.0 이상</div></div>");
    }

    static String joinForm(JsonArray centres) {
        StringBuilder options = new StringBuilder();
        for (JsonElement c : centres) {
            JsonObject centre = c.getAsJsonObject();
            options.append("<option value=\"").append(centre.get("cccode").getAsInt()).append("\">")
                    .append(esc(centre.get("compName").getAsString())).append("</option>");
        }
        return page("회원가입",
                "<h1>회원가입</h1>\n<form method=\"post\" action=\"/mobile/join\">"
                        + "<p><label>휴대폰 번호 <input name=\"phone\" type=\"tel\"></label></p>"
                        + "<p><label>이름 <input name=\"name\"></label></p>"
                        + "<p><label>차량번호 <input name=\"carNo\"></label></p>"
                        + "<p><label>소속 센터 <select name=\"cccode\">" + options + "</select></label></p>"
                        + "<p><button type=\"submit\">가입하기</button></p></form>");
    }

    static String joined(String message) {
        return page("회원가입", "<h1>회원가입</h1>\n<p class=\"message\">" + esc(message)
                + "</p>\n<p><a href=\"/mobile/mobileJoin.html\">가입 화면으로</a></p>");
    }

    /** A plain square PNG, its colour taken from the name. */
    static Image picture(String name) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x404040 | ((name == null ? 0 : name.hashCode()) & 0x7f7f7f)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Image("image/png", out.toByteArray());
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html lang=\"ko\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title)
                + "</title></head>\n<body>\n" + body + "\n</body></html>\n";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
