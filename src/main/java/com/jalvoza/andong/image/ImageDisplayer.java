/*
 * Shows an image in an ImageView, either as background or as image content, choosing the source
 * from the string it is given. Empty input clears the background; otherwise the string is first
 * mapped through a fixed table, then anything containing an http or https scheme goes to
 * AsyncImageLoader, and everything else is looked up as a drawable resource name and, failing
 * that, as an assets path. Network images that are not already held arrive later through
 * ImageViewCallback on the thread that made the call.
 */
package com.jalvoza.andong.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class ImageDisplayer {
    /**
     * Created lazily by getInstance and then reused; the class keeps no other state.
     */
    private static ImageDisplayer instance = null;

    public static ImageDisplayer getInstance() {
        if (instance == null) {
            instance = new ImageDisplayer();
        }
        return instance;
    }

    /**
     * The network result arrives one of two ways: returned at once when the loader still holds it,
     * or later through the callback when load returns null.
     */
    @SuppressLint("ResourceAsColor")
    public void setBackground(Context context, String imgUrl, ImageView iv) {
        // Null or empty input clears the background to the transparent color.
        if (imgUrl == null || imgUrl.equals("")) {
            iv.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        // Mapping runs before the scheme test because some entries map to remote URLs and most to
        // drawable names; unmatched strings pass through unchanged.
        imgUrl = mapResourceName(imgUrl);
        // Uses contains rather than startsWith, so a scheme anywhere in the string sends it to the
        // network loader.
        if (imgUrl.contains("http://") || imgUrl.contains("https://")) {
            //http
            Drawable drawable = new AsyncImageLoader().load(context, imgUrl,
                    new ImageViewCallback(iv), 1);
            // Null means the image is loading in the background and ImageViewCallback will set it
            // later.
            if (drawable != null) {
                iv.setBackgroundDrawable(drawable);
            }
        } else {
            //drawable资源或assets文件
            Resources resources = context.getResources();
            // A fully qualified name such as package:drawable/icon_heditu needs no separate type
            // or package arguments.
            int resId = resources.getIdentifier(context.getPackageName() + ":drawable/" + imgUrl, null, null);
            // getIdentifier returns 0 for a missing name, so any positive id is a real drawable.
            if (0 < resId) {
                iv.setBackgroundDrawable(resources.getDrawable(resId));
            } else {
                // Falls back to the asset path; loadAsset returns null on any failure, which
                // removes the background.
                iv.setBackgroundDrawable(loadAsset(context, imgUrl));
            }
        }
    }

    /**
     * Same source selection as setBackground, but local results and cached network hits are set as
     * image content, while a later network result goes to the background through
     * ImageViewCallback.
     */
    @SuppressLint("ResourceAsColor")
    public void setImage(Context context, String imgUrl, ImageView iv) {
        if (imgUrl == null || imgUrl.equals("")) {
            // Only the background is cleared; any image drawable already in the view stays.
            iv.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        imgUrl = mapResourceName(imgUrl);
        if (imgUrl.contains("http://") || imgUrl.contains("https://")) {
            //http
            Drawable drawable = new AsyncImageLoader().load(context, imgUrl,
                    new ImageViewCallback(iv), 1);
            if (drawable != null) {
                iv.setImageDrawable(drawable);
            }
        } else {
            //drawable资源或assets文件
            Resources resources = context.getResources();
            int resId = resources.getIdentifier(context.getPackageName() + ":drawable/" + imgUrl, null, null);
            if (0 < resId) {
                iv.setImageDrawable(resources.getDrawable(resId));
            } else {
                // A null from loadAsset clears the image content.
                iv.setImageDrawable(loadAsset(context, imgUrl));
            }
        }
    }

    /**
     * Exact-match table from bundled web paths to drawable names or, for two entries, to remote
     * URLs; for example www/img/app/app4.png becomes icon_heditu, which the callers then resolve
     * with getIdentifier. Any other string is returned as given.
     */
    private String mapResourceName(String imgUrl) {
        if (imgUrl.equals("www/img/app/app3.png")) {
            imgUrl = "icon_139mail";
        } else if (imgUrl.equals("www/img/app/app2.png")) {
            imgUrl = "icon_feixin";
        } else if (imgUrl.equals("www/img/app/linxi.png")) {
            imgUrl = "icon_linxi";
        } else if (imgUrl.equals("www/img/app/app4.png")) {
            imgUrl = "icon_heditu";
        } else if (imgUrl.equals("www/img/app/app5.png")) {
            imgUrl = "icon_heyouxi";
        } else if (imgUrl.equals("www/img/app/app6.png")) {
            imgUrl = "icon_hedongman";
        } else if (imgUrl.equals("www/img/app/app7.png")) {
            imgUrl = "icon_miguyinyue";
        } else if (imgUrl.equals("www/img/app/app8.png")) {
            imgUrl = "icon_heshipin";
        } else if (imgUrl.equals("www/img/app/app9.png")) {
            imgUrl = "icon_tongxunlu";
        } else if (imgUrl.equals("www/img/app/app11.png")) {
            imgUrl = "icon_heyuedu";
        } else if (imgUrl.equals("www/img/app/app12.png")) {
            imgUrl = "icon_mm";
        } else if (imgUrl.equals("www/img/app/cmccwifi.png")) {
            imgUrl = "icon_suiyixing";
        } else if (imgUrl.equals("www/img/app/12580.png")) {
            imgUrl = "icon_12580";
        } else if (imgUrl.equals("www/img/app/sjzf.png")) {
            imgUrl = "http://wap.provider.example/file/upload/attach/wap/20140303/89061393831102494.png";
        } else if (imgUrl.equals("www/img/app/antivirus.png")) {
            imgUrl = "http://wap.provider.example/file/upload/attach/wap/20140303/92751393831206570.png";
        } else if (imgUrl.equals("www/img/my/2.png")) {
            imgUrl = "icon_zhangdan";
        } else if (imgUrl.equals("www/img/my/4.png")) {
            imgUrl = "icon_qushi";
        } else if (imgUrl.equals("www/img/my/6.png")) {
            imgUrl = "icon_lipinhe";
        } else if (imgUrl.equals("www/img/cx/query_02.png")) {
            imgUrl = "icon_myinfo";
        } else if (imgUrl.equals("www/img/bl/op_01.png")) {
            imgUrl = "icon_op_01";
        } else if (imgUrl.equals("www/img/bl/op_02.png")) {
            imgUrl = "icon_op_02";
        } else if (imgUrl.equals("www/img/bl/op_03.png")) {
            imgUrl = "icon_op_03";
        } else if (imgUrl.equals("www/img/bl/op_04.png")) {
            imgUrl = "icon_op_04";
        } else if (imgUrl.equals("www/img/bl/op_05.png")) {
            imgUrl = "icon_op_05";
        } else if (imgUrl.equals("www/img/bl/op_06.png")) {
            imgUrl = "icon_op_06";
        } else if (imgUrl.equals("www/img/bl/op_07.png")) {
            imgUrl = "icon_op_07";
        } else if (imgUrl.equals("www/img/bl/op_07.png")) {
            imgUrl = "icon_op_07";
        } else if (imgUrl.equals("www/img/cx/query_01.png")) {
            imgUrl = "icon_query_01";
        } else if (imgUrl.equals("www/img/cx/query_03.png")) {
            imgUrl = "icon_query_03";
        } else if (imgUrl.equals("www/img/cx/query_04.png")) {
            imgUrl = "icon_query_04";
        } else if (imgUrl.equals("www/img/cx/query_05.png")) {
            imgUrl = "icon_query_05";
        } else if (imgUrl.equals("www/img/cx/query_06.png")) {
            imgUrl = "icon_query_06";
        } else if (imgUrl.equals("www/img/cx/query_07.png")) {
            imgUrl = "icon_query_07";
        } else if (imgUrl.equals("www/img/cx/query_09.png")) {
            imgUrl = "icon_query_09";
        } else if (imgUrl.equals("www/img/cx/query_11.png")) {
            imgUrl = "icon_query_11";
        } else if (imgUrl.equals("www/img/cx/query_12.png")) {
            imgUrl = "icon_query_12";
        } else if (imgUrl.equals("www/img/cx/query_13.png")) {
            imgUrl = "icon_query_13";
        } else if (imgUrl.equals("www/img/app/dgqz.png")) {
            imgUrl = "icon_job";
        } else if (imgUrl.equals("www/img/app/hetianqi.png")) {
            imgUrl = "icon_weather";
        } else if (imgUrl.equals("www/img/weather/cloudy_day_small.png")) {
            imgUrl = "icon_cloudy_day_small";
        } else if (imgUrl.equals("www/img/weather/daxue_small.png")) {
            imgUrl = "icon_daxue_small";
        } else if (imgUrl.equals("www/img/weather/fog_business_small.png")) {
            imgUrl = "icon_fog_business_small";
        } else if (imgUrl.equals("www/img/weather/rainy_business_small.png")) {
            imgUrl = "icon_rainy_business_small";
        } else if (imgUrl.equals("www/img/weather/sunny_business_small.png")) {
            imgUrl = "icon_sunny_business_small";
        }
        return imgUrl;
    }

    private Drawable loadAsset(Context ctx, String file) {
        Drawable ret = null;
        InputStream in = null;
        try {
            in = ctx.getAssets().open(file);
            // Decodes the asset with the platform's generic stream decoder; the second argument is
            // only a source name.
            ret = Drawable.createFromStream(in,
                    "src");
        } catch (Exception e) {
        } finally {
            // The stream is closed whether or not decoding succeeded; a failed open leaves both in
            // and ret null.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }
}
