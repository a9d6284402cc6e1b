/*
 * Decodes each camera preview frame with the activity's barcode scanner. When a frame yields
 * symbols, scanning and preview stop. The first symbol of a listed type is returned to the caller
 * and the activity finishes. A frame with only unlisted types restarts the preview, the frame
 * callback and autofocus.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Vibrator;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

class ScanPreviewCallback implements Camera.PreviewCallback {
	
	final CameraActivity activity;
	
	ScanPreviewCallback(final CameraActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        final Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is wrapped at the current preview size so the scanner reads the raw preview
        // bytes without copying them into a new layout.
        final Image image = new Image(size.width, size.height, "Y800");
        image.setData(data);

        // A zero result leaves the preview and callback running, so the next frame is tried.
        final int result = activity.imageScanner.scanImage(image);
        if (result != 0) {
        	// Clearing scanning stops AutoFocusRunnable from requesting more focus, and removing
        	// the callback before stopPreview keeps further frames from arriving.
        	activity.scanning = false;
            activity.camera.setPreviewCallback(null);
            activity.camera.stopPreview();

            final SymbolSet syms = activity.imageScanner.getResults();
            for (final Symbol sym : syms) {
            	// A type outside this list is skipped. A listed type vibrates, returns its data
            	// as "Code" with RESULT_OK, and finishes.
            	if (sym.getType() != 128 && sym.getType() != 64
            			&& sym.getType() != 38 && sym.getType() != 10
            			&& sym.getType() != 14 && sym.getType() != 34
            			&& sym.getType() != 35 && sym.getType() != 25) {
	            	continue;
            	} else {
	            	final Vibrator vibrator =(Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	                vibrator.vibrate(400L);
		            final Intent intent = new Intent(activity, ZBarActivity.class);
		            intent.putExtra("Code", sym.getData());
		            activity.setResult(Activity.RESULT_OK, intent);
		            // scanSucceeded records the outcome for the activity and is set back to false
		            // below when scanning resumes.
		            activity.scanSucceeded = true;
		            activity.finish();
		            return;
            	}
            }
            // 不支持的条码识别类型，重新识别
            // With no listed type in the frame, the preview and focus restart and scan again.
            activity.scanSucceeded = false;
            // The callback is reattached before startPreview, and scanning is set to true before
            // autoFocus, so the focus loop keeps running.
            activity.camera.setPreviewCallback(activity.previewCallback);
            activity.camera.startPreview();
            activity.scanning = true;
            activity.camera.autoFocus(activity.autoFocusCallback);
        }
    }
    
}
