package com.jalvoza.andong.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fetches and decodes one image per call with its own client. Yields null on a non-200 status, a
 * missing entity or any exception.
 */
public class HttpBitmapDownloader {
    public static Bitmap download(final String Url) {
        final HttpClient httpClient = new DefaultHttpClient();

        final HttpGet httpGet = new HttpGet(Url);
        try {
            final HttpResponse response = httpClient.execute(httpGet);
            if (response.getStatusLine()
                    .getStatusCode() == HttpStatus.SC_OK) {
                final HttpEntity entity = response.getEntity();
                if (entity != null) {

                    InputStream inputStream = null;
                    try {
                        final BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(entity);
                        final BitmapFactory.Options bounds = new BitmapFactory.Options();
                        bounds.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(bufferedEntity.getContent(), null, bounds);
                        inputStream = bufferedEntity.getContent();

                        // The decoder's skips go through this wrapper, which reads single bytes
                        // whenever the wrapped stream skips nothing.
                        final SkippingInputStream fsHTTPStream = new SkippingInputStream(inputStream);

                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        options.inPurgeable = true;
                        options.inInputShareable = true;
                        options.inSampleSize = computeSampleSize(bounds, -1, 800 * 1024);
                        options.inJustDecodeBounds = false;
                        options.inPurgeable = true;
                        options.inInputShareable = true;
                        options.inDither = false;
                        options.inPurgeable = true;
                        options.inTempStorage = new byte[16 * 1024];

                        // Before this value is returned, the inner finally closes the stream and
                        // consumes the entity, and the outer finally shuts the client down.
                        return BitmapFactory.decodeStream(fsHTTPStream, null, options);
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        entity.consumeContent();
                    }
                }
            }
        } catch (final IOException e) {
            // Aborting the request releases its connection; every exception type is handled the
            // same way.
            httpGet.abort();
        } catch (final IllegalStateException e) {
            httpGet.abort();
        } catch (final Exception e) {
            httpGet.abort();
        } finally {
            // Runs on every path, so no client outlives the call.
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * Compute the sample size as a function of minSideLength
     * and maxNumOfPixels.
     * minSideLength is used to specify that minimal width or height of a
     * bitmap.
     * maxNumOfPixels is used to specify the maximal size in pixels that is
     * tolerable in terms of memory usage.
     * <p/>
     * The function returns a sample size based on the constraints.
     * Both size and minSideLength can be passed in as -1
     * which indicates no care of the corresponding constraint.
     * The functions prefers returning a sample size that
     * generates a smaller bitmap, unless minSideLength = -1.
     * <p/>
     * Also, the function rounds up the sample size to a power of 2 or multiple
     * of 8 because BitmapFactory only honors sample size this way.
     * For example, BitmapFactory downsamples an image by 2 even though the
     * request is 3. So we round up the sample size to avoid OOM.
     */
    private static int computeSampleSize(BitmapFactory.Options options,
                                         int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateInSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        // Up to 8 the size rounds up to a power of two (3 → 4); above 8 it rounds up to a multiple
        // of 8 (20 → 24).
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * @param options a bitmap options
     * @return A sample size value based on a target width and height
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // For 1600x1200 against 819200 pixels: sqrt(2.34375) ≈ 1.53, rounded up to 2.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));

        // The side limit wins when both constraints can be met; otherwise the pixel limit decides.
        if (upperBound >= lowerBound) {
            if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
                return 1;
            } else if (minSideLength != -1) {
                return upperBound;
            } else {
                return lowerBound;
            }
        }

        return lowerBound;
    }
}
