/*
 * Formats money strings with BigDecimal and converts article bodies between the editor's
 * Content-block format, html, and lists of text or image pieces. getStringText turns Content
 * blocks into html, and cutStringByImgTag splits html around img tags. getTextFromHtml builds on
 * that split to return either the image addresses, through getImgSrc, or the tag-stripped text
 * pieces.
 */
package com.norbetra.shopping.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 金额格式化和资讯正文（html）拆分。
 */
public class StringUtil {

    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG_SRC = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern CONTENT_BLOCK = Pattern.compile(
            "<Content\\s+type=\"(text|image)\">(.*?)</Content>", Pattern.DOTALL);
    private static final Pattern HTML_TAG = Pattern.compile("<[^>]+>");

    /**
     * null or empty input counts as zero. Other text is trimmed and must be a valid decimal, or
     * BigDecimal throws NumberFormatException.
     */
    private static BigDecimal toDecimal(String number) {
        if (TextUtils.isEmpty(number)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(number.trim());
    }

    /**
     * 保留一位小数（四舍五入），如 "12.35" -> "12.4"，"8" -> "8.0"。
     */
    public static String getFormatFloatWithOne(String number) {
        return toDecimal(number).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getFormatFloatWithOne(double number) {
        // BigDecimal.valueOf goes through Double.toString, so 0.15 becomes "0.2" rather than
        // following its slightly smaller binary value.
        return BigDecimal.valueOf(number).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数（四舍五入），如 "12.345" -> "12.35"，"8" -> "8.00"。
     */
    public static String getFormatFloatWithTwo(String number) {
        return toDecimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getFormatFloatWithTwo(double number) {
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 去掉小数末尾的0，如 "12.50" -> "12.5"，"100.0" -> "100"。
     */
    public static String getNotEndZero(String number) {
        BigDecimal decimal = toDecimal(number).stripTrailingZeros();
        // stripTrailingZeros turns 100.0 into 1E+2 with scale -2; the scale is set back to 0
        // before printing.
        if (decimal.scale() < 0) {
            decimal = decimal.setScale(0);
        }
        return decimal.toPlainString();
    }

    /**
     * 把编辑器保存的正文（&lt;Content type="text"&gt;…&lt;/Content&gt;&lt;Content type="image"&gt;url&lt;/Content&gt;）
     * 转成html：文字原样，图片变成&lt;img src="url"/&gt;。不是这种格式的正文原样返回。
     */
    public static String getStringText(String content) {
        if (content == null) {
            return "";
        }
        Matcher matcher = CONTENT_BLOCK.matcher(content);
        // Content with no block is returned unchanged. reset() then rewinds the matcher so the
        // loop starts again at the first block.
        if (!matcher.find()) {
            return content;
        }
        StringBuilder html = new StringBuilder();
        matcher.reset();
        // Text between or around blocks is dropped. DOTALL lets a block span lines, and the
        // reluctant match ends each block at its first closing tag.
        while (matcher.find()) {
            if ("image".equals(matcher.group(1))) {
                html.append("<img src=\"").append(matcher.group(2)).append("\"/>");
            } else {
                html.append(matcher.group(2));
            }
        }
        return html.toString();
    }

    /**
     * 按&lt;img&gt;标签把html切成文字段和图片标签段，顺序不变，空白段去掉。
     */
    public static List<String> cutStringByImgTag(String html) {
        List<String> list = new ArrayList<>();
        Matcher matcher = IMG_TAG.matcher(html);
        int last = 0;
        // For example, "a<img src=x>b" gives ["a", "<img src=x>", "b"]; kept text pieces are not
        // trimmed.
        while (matcher.find()) {
            addIfNotBlank(list, html.substring(last, matcher.start()));
            list.add(matcher.group());
            last = matcher.end();
        }
        addIfNotBlank(list, html.substring(last));
        return list;
    }

    private static void addIfNotBlank(List<String> list, String text) {
        if (!TextUtils.isEmpty(text) && text.trim().length() > 0) {
            list.add(text);
        }
    }

    /**
     * 取img标签里src的地址，没有时返回null。
     */
    public static String getImgSrc(String imgTag) {
        // The address ends at a quote, whitespace or '>', so both <img src='a.png' /> and <img
        // src=a.png> give a.png.
        Matcher matcher = IMG_SRC.matcher(imgTag);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * isGetImage为true时返回html里所有图片的地址；为false时返回去掉标签后的各段文字。
     */
    public static ArrayList<String> getTextFromHtml(String html, boolean isGetImage) {
        ArrayList<String> result = new ArrayList<>();
        for (String part : cutStringByImgTag(html)) {
            // An image piece is exactly one matched tag, so matches() separates it from text
            // pieces, which never contain an img tag.
            boolean isImage = IMG_TAG.matcher(part).matches();
            if (isGetImage && isImage) {
                String src = getImgSrc(part);
                if (!TextUtils.isEmpty(src)) {
                    result.add(src);
                }
            } else if (!isGetImage && !isImage) {
                // Any other tags are stripped and the result is trimmed; pieces that become empty
                // are skipped.
                String text = HTML_TAG.matcher(part).replaceAll("").trim();
                if (!TextUtils.isEmpty(text)) {
                    result.add(text);
                }
            }
        }
        return result;
    }
}
