package com.jalvoza.andong.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * One ".cach" file per URL under external storage. A file's last-modified time records its last
 * use, and trimCache evicts by that time.
 */
public class DiskCache {

    public DiskCache() {
        // Each new instance lists and possibly trims the directory, so every memory miss in
        // AsyncImageLoader pays for that.
        trimCache(getCacheDir());
    }

    public Bitmap loadBitmap(String url) {
        // With external storage unmounted, the storage path is empty and this resolves under
        // "/CQMC/ImgCach" at the filesystem root.
        String path = getCacheDir() + "/" + toFileName(url);
        File file = new File(path);
        if (file.exists()) {

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = computeSampleSize(options, -1, 800 * 1024);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inDither = false;
            options.inPurgeable = true;
            options.inTempStorage = new byte[16 * 1024];

            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                // Refreshing the modification time keeps recently read files out of the oldest
                // group that trimCache deletes.
                touch(path);
                return bitmap;
            } else {
                // An undecodable file is removed so that the next request downloads it again.
                file.delete();
            }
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
    private int computeSampleSize(BitmapFactory.Options options,
                                         int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateInSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        // Up to 8 the size rounds up to a power of two (3 → 4, 5 → 8); above 8 it rounds up to a
        // multiple of 8 (13 → 16, 17 → 24).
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
    private int calculateInSampleSize(BitmapFactory.Options options,
                                      int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // Smallest factor keeping w*h/size² within maxNumOfPixels. For 2000x1600 against 819200:
        // sqrt(3.90625) ≈ 1.98, rounded up to 2.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        // Largest factor that keeps both sides at least minSideLength; 128 when no side limit is
        // given.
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

    public void saveBitmap(Bitmap bitmap, String imageUrl) {
        // Nothing is written while less than 10 MB of external storage is free.
        if (bitmap != null && 10 <= getFreeSpaceMb()) {
            String filename = toFileName(imageUrl);
            String dir = getCacheDir();
            File dirFile =new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File file = new File(dir + "/" + filename);
            try {
                file.createNewFile();
                OutputStream outStream = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality argument 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                    outStream.flush();
                } finally {
                    outStream.close();
                }
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns true when the directory cannot be listed or more than 10 MB are free at the end.
     * Returns false when storage is unmounted or space stays short.
     */
    private boolean trimCache(final String path) {

        final File[] files = new File(path).listFiles();
        if (files == null) {
            return true;
        }

        // 图片缓存大小限制在10M内
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            int dirSize = 0;
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().contains(".cach")) {
                    dirSize += files[i].length();
                }
            }

            if (dirSize > 1024 * 1024 * 10 || 10 > getFreeSpaceMb()) {
                // About 40 percent of the entries plus one: 20 files give (int)(8 + 1) = 9 oldest.
                // Names without ".cach" among them are counted but kept.
                final int removeFactor = (int) (0.4 * files.length + 1);

                Arrays.sort(files, new LastModifiedComparator(this));

                for (int i = 0; i < removeFactor && i < files.length; i++) {
                    if (files[i].getName().contains(".cach")) {
                        files[i].delete();
                    }
                }
            }

            if (getFreeSpaceMb() > 10) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public void touch(final String path) {
        final File file = new File(path);
        file.setLastModified(System.currentTimeMillis());
    }

    private int getFreeSpaceMb() {
        final StatFs statFs = new StatFs(Environment
                .getExternalStorageDirectory().getPath());
        final double sdFreeMB = ((double) statFs.getAvailableBlocks() * (double) statFs
                .getBlockSize()) / (double) (1024 * 1024);
        return (int) sdFreeMB;
    }

    private String toFileName(String url) {
        String filename = url.replaceAll("\\/", "_");
        filename = filename.replaceAll(":", "_");
        filename = filename.replaceAll("\\.", "_");
        filename += ".cach";
        return filename;
    }

    private String getCacheDir() {
        return getStoragePath() + "/" + "CQMC/ImgCach";
    }

    private String getStoragePath() {
        File extenalDire = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            extenalDire = Environment.getExternalStorageDirectory();
        }
        String result = "";
        if (extenalDire != null)
            result = extenalDire.toString();
        return result;
    }
    
}
