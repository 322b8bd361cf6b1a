/*
 * Static helpers: turning int arrays into strings, drawing a Drawable into a Bitmap and wrapping
 * it in a TintedBitmapDrawable, formatting colors as hex, checking required BqsParams fields, and
 * parsing a Set-Cookie header into a name-to-value map. The cookie parser relies on isCookieName
 * to skip attribute pairs such as Path or expires.
 */
package com.lorrevik.crawler.cloud.sdk.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lorrevik.crawler.cloud.sdk.BqsParams;
import com.lorrevik.crawler.cloud.sdk.parser.DelimitedReader;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdkUtils {
    private static final AtomicInteger sequence = new AtomicInteger(1);

    public static String codePointsToString(int[] codePoints) {
        StringBuilder stringBuilder = new StringBuilder();
        // Each int is narrowed to one char, so only values up to 0xFFFF come through intact; for
        // example, {72, 105} gives "Hi".
        for (int codePoint : codePoints) {
            stringBuilder.append((char) codePoint);
        }
        return stringBuilder.toString();
    }

    /**
     * The tint is applied at draw time by TintedBitmapDrawable, over a bitmap snapshot of the
     * drawable.
     */
    public static Drawable tintDrawable(Resources res, Drawable drawable, int tintColor) {
        Bitmap bitmap = drawableToBitmap(drawable);
        return new TintedBitmapDrawable(res, bitmap, tintColor);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so each side is kept at 1 pixel or more.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        // A drawable that is not fully opaque keeps its alpha with ARGB_8888; an opaque one uses
        // the smaller RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // draw paints into the drawable's bounds, so the bounds must match the bitmap before
        // drawing.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static String colorToHex(int color) {
        StringBuffer buffer = new StringBuffer();
        // Alpha is dropped, and each channel is padded to two lowercase hex digits; for example,
        // 0xFF0A0B0C gives #0a0b0c.
        String r = Integer.toHexString(Color.red(color));
        String g = Integer.toHexString(Color.green(color));
        String b = Integer.toHexString(Color.blue(color));
        r = r.length() == 1 ? ("0" + r) : r;
        g = g.length() == 1 ? ("0" + g) : g;
        b = b.length() == 1 ? ("0" + b) : b;
        buffer.append(r).append(g).append(b);
        return "#" + buffer.toString();
    }

    public static void checkParams(BqsParams bqsParams) throws SdkException {
        // Fields are checked in the order partnerId, certNo, name, mobile, and the first empty one
        // throws, so each call reports only one problem.
        if (TextUtils.isEmpty(bqsParams.getPartnerId())) {
            throw new SdkException("partnetId参数为空");
        }
        if (TextUtils.isEmpty(bqsParams.getCertNo())) {
            throw new SdkException("certNo参数为空");
        }
        if (TextUtils.isEmpty(bqsParams.getName())) {
            throw new SdkException("name参数为空");
        }
        if (TextUtils.isEmpty(bqsParams.getMobile())) {
            throw new SdkException("mobile参数为空");
        }
    }

    /**
     * 解析Set-Cookie参数
     *
     * @param cookiestr
     * @param cookies
     */
    public static void parseSetCookie(String cookiestr, Map<String, String> cookies) {
        //解析封包，取得cookies
        String value = null;
        String name = null;
        // The leading name and value are read first and stored if the name is non-empty. That name
        // also guards every pair the regex finds later, so an empty leading name adds nothing
        // more.
        DelimitedReader reader = new DelimitedReader(cookiestr);
        name = reader.readUntil("=").trim();
        value = reader.readUpTo(";").trim();
        if (name.length() > 0) cookies.put(name, value);
        try {
            //去除多余字符
            cookiestr = cookiestr.replace("; ", ";");//去除;和空格
            cookiestr = cookiestr.replace(", ", ",");//去除,号和空格
            cookiestr = cookiestr.replace(";secure;", ";");//去除secure信息(安全标志符)
            cookiestr = cookiestr.replace(";secure,", ";");//去除secure信息(安全标志符)
            cookiestr = cookiestr.replaceAll(";secure$", ";");//去除secure信息(安全标志符)
            cookiestr = cookiestr.replace(";HttpOnly,", ";");//去除HttpOnly信息(安全标志符)
            cookiestr = cookiestr.replace(";HttpOnly;", ";");//去除HttpOnly信息(安全标志符)
            cookiestr = cookiestr.replaceAll(";HttpOnly$", ";");//去除HttpOnly信息(安全标志符)

            // Each match is a name up to '=' and a value up to the next ';'. On "a=1;Path=/;" it
            // yields a=1 and then Path=/, which isCookieName rejects.
            Pattern pattern = Pattern.compile("([^=]+)=([^\\;]*);?\\s?");//定义表达式模型
            Matcher matcher = pattern.matcher(cookiestr);//定义需要验证的字符串
            while (matcher.find()) {
                // A failure on one pair is logged, and the loop moves on to the next match.
                try {
                    String cookieName = matcher.group(1).trim();//cookie名称
                    //跳过Path、expires等属性名
                    if (!isCookieName(cookieName))
                        continue;
                    value = matcher.group(2).trim();//cookie值
                    // Values equal to DOMAIN, PATH or EXPIRES, in any case, are not stored.
                    if (name.length() > 0 && cookieName != null && value != null && !value.equalsIgnoreCase("DOMAIN")
                            && !value.equalsIgnoreCase("PATH")
                            && !value.equalsIgnoreCase("EXPIRES")
                            ) {
                        cookies.put(cookieName, value);//设置COOKIE值
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Returns false for the listed cookie attribute names, compared ignoring case, and true for
     * anything else, including an empty string.
     */
    static boolean isCookieName(String name) {
        return !"Path".equalsIgnoreCase(name) &&
                !"Comment".equalsIgnoreCase(name) &&
                !"expires".equalsIgnoreCase(name) &&
                !"domain".equalsIgnoreCase(name) &&
                !"max-age".equalsIgnoreCase(name) &&
                !"discard".equalsIgnoreCase(name) &&
                !"port".equalsIgnoreCase(name) &&
                !"version".equalsIgnoreCase(name);
    }
}
