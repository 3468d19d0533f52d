/*
 * Camera screen that photographs the front or back of a check, shows the picture for review, and
 * hands the image bytes back to the calling activity. onCreate binds the views and attaches a
 * CameraPreview. When the intent asks for review, onCreate sends the stored image straight to
 * displayImage. onClick drives the rest of the flow: capture starts auto-focus or takes a picture
 * through the camera callbacks, and retake returns to the live preview. Use returns the bytes as
 * "checkImageData" with RESULT_OK, while cancel or back returns RESULT_CANCELED. displayImage
 * writes the bitmap and byte fields; use returns them and retake and use recycle them.
 */
package com.qualazo.androidapp.activity.deposit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Acts as the single click listener for every button; onClick tells the buttons apart by comparing
 * the clicked view with the stored fields.
 */
public class CustomCameraActivity extends BBTBaseActivity implements View.OnClickListener 
{
    /**
     * Copy resized to 1600 pixels wide, set only by the decoding branch of displayImage, so it
     * stays null after a review-mode display.
     */
    private Bitmap  scaledBitmap;
    /**
     * Bitmap decoded from the raw bytes in either branch of displayImage; retake and use recycle
     * it after detaching it from previewImage.
     */
    private Bitmap  decodedBitmap   = null;
    private String  cameraTitle;
    CameraPreview   cameraPreview;
    /**
     * Set once in onCreate from the "isReview" extra; true means the screen opens on an already
     * captured image instead of the live camera.
     */
    boolean         reviewMode        = false;
    /**
     * Reused for both decode passes: first to read only the bounds, then to decode with the chosen
     * sample size.
     */
    private BitmapFactory.Options decodeOptions;
    private TextView    instructionText;
    View                focusView;
    private TextView    titleText;
    private TextView    infoText; 
    /**
     * Bytes returned as the "checkImageData" extra on use: the caller's original bytes in review
     * mode, otherwise the recompressed JPEG.
     */
    private byte[]      imageData; 
    private ImageView   captureButton;
    private ImageView   retakeButton;
    private ImageView   useButton;
    private ImageView   cancelButton;
    private ImageView   previewTitle;
    private ImageView   reviewTitle; 
    private ImageView   helpButton;
    private FrameLayout captureFrame;
    private FrameLayout previewLayout;
    private FrameLayout cameraContainer;  
    private ImageView   previewImage;
    private LinearLayout captureLayout;
    /**
     * Camera shutter listener
     */
    Camera.ShutterCallback shutterCallback = new CameraShutterListener(this);
    Camera.PictureCallback pictureCallback = new PictureCallbackListener(this);
    Camera.PictureCallback jpegCallback = new JpegCallbackListener(this);

    /**
     * Displays captured image in full screen
     * 
     * @param data Captured image data
     * @param useCache When true, the image is always decoded and scaled, even in review mode
     */
    void displayImage(byte[] data, boolean useCache)
    {
        // Clearing all three first means an exception part way through leaves no image from an
        // earlier capture to return or recycle.
        decodedBitmap = null;
        scaledBitmap = null; 
        imageData = null;
        
        /**
         * If review mode, use the image passed
         * Otherwise, process the new image
         */
        if (reviewMode && !useCache)
        {
            /**
             * Activity title
             */
            if (cameraTitle.equalsIgnoreCase(getString(R.string.title_back_of_check)))
            {
                // The titles and the analytics state depend on whether the caller's title matches
                // the back-of-check string, ignoring case; any other title is treated as the
                // front.
                BBTApplication.trackState("RDC - Verify Back Image", "Remote Deposit Check", "RDC - Deposit", "RDC - Deposit Image", "", "");
                titleText.setText(getString(R.string.title_review_back_check));
                infoText.setText(getString(R.string.review_back_check_info));
            }                
            else
            {
                BBTApplication.trackState("RDC - Verify Front Image", "Remote Deposit Check", "RDC - Deposit", "RDC - Deposit Image", "", "");
                titleText.setText(getString(R.string.title_review_front_check));
                infoText.setText(getString(R.string.review_front_check_info));
            }
            
            /**
             * Display full screen image
             */
            decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            captureFrame.setVisibility(View.GONE);
            previewLayout.setVisibility(View.VISIBLE);
            previewImage.setImageBitmap(decodedBitmap);            
            // In review mode the bytes are kept as given, not resized or recompressed, so use
            // returns exactly what the caller stored.
            imageData = data;
            
            /**
             * Set screen buttons
             */
            captureButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            captureLayout.setVisibility(View.GONE);
            retakeButton.setVisibility(View.VISIBLE);
            useButton.setVisibility(View.VISIBLE);
            reviewTitle.setBackgroundResource(R.drawable.title_review);
            reviewTitle.setVisibility(View.VISIBLE);
        }
        else
        {
            try
            {
                /**
                 * Decode the image, sampling it down if it is larger than 1600x1200
                 */
                decodeOptions = new BitmapFactory.Options();
                // The first pass with inJustDecodeBounds only fills outWidth and outHeight without
                // allocating pixels, so the sample size can be chosen before the full decode.
                decodeOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
                
                int imageHeight = decodeOptions.outHeight;
                int imageWidth = decodeOptions.outWidth;
                int scale = 1;
                
                // An image within 1600x1200 on both sides keeps scale 1 and is decoded at full
                // size.
                if (imageHeight > 1200 || imageWidth > 1600)
                {                    
                    int scaleHeightRatio = Math.round(imageHeight / 1200.0F);
                    int scaleWidthRatio = Math.round(imageWidth / 1600.0F);

                    // Taking the smaller rounded ratio keeps both sides near or above the target.
                    // For example, 3264x2448 gives round(2.04)=2 for height and round(2.04)=2 for
                    // width, so scale 2 decodes at about 1632x1224.
                    scale = scaleHeightRatio < scaleWidthRatio ? scaleHeightRatio : scaleWidthRatio;
                }                
                
                decodeOptions.inSampleSize = scale;
                decodeOptions.inJustDecodeBounds = false;
                // The second pass decodes the actual pixels with the chosen sample size.
                decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
                
                /**
                 * Scale the image if needed
                 */
                float scaleValue = 1600.0F / decodedBitmap.getWidth();
                // Width is forced to 1600 and the height follows the aspect ratio. Continuing the
                // example, 1600/1632 ≈ 0.980 and 1224 × 0.980 rounds to 1200. Narrower images are
                // scaled up the same way.
                int newHeight = Math.round(decodedBitmap.getHeight() * scaleValue);
                
                // Zero results only when the scaled height rounds below 0.5, as with a very wide
                // strip; createScaledBitmap needs a positive height, so a fixed 1600x1200 is used
                // instead.
                if (newHeight != 0)
                {
                    scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, 1600, newHeight, true);
                }
                else
                {
                    scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, 1600, 1200, true);
                }
                
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Recompresses as JPEG at quality 30, trading image quality for size; the preview
                // shows the scaled bitmap itself, not these compressed bytes.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);  
                
                /**
                 * Display full screen image
                 */
                captureFrame.setVisibility(View.GONE);
                previewLayout.setVisibility(View.VISIBLE);
                previewImage.setImageBitmap(scaledBitmap);            
                // The bytes are copied out before close; closing a ByteArrayOutputStream has no
                // effect on its contents.
                imageData = baos.toByteArray();  
                
                baos.close();
            }
            catch (IOException ie) 
            {
                // The declared IOException comes from the close call. The dialog reports it, and
                // the buttons below still switch to the review layout.
                AlertDialog.Builder infoDialog = new AlertDialog.Builder(this);  
                infoDialog.setIcon(0);
                infoDialog.setMessage(getString(R.string.deposit_capture_image_error_info));    
                infoDialog.setNeutralButton(getString(R.string.ok_button), new OkDialogListener(this));
                infoDialog.show();  
            }
            
            /**
             * Set screen buttons
             */
            captureButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            captureLayout.setVisibility(View.GONE);
            retakeButton.setVisibility(View.VISIBLE);
            useButton.setVisibility(View.VISIBLE);
            // A fresh capture shows previewTitle, while the review branch shows reviewTitle, so
            // the two cases look different on screen.
            previewTitle.setVisibility(View.VISIBLE);
            
            /**
             * Activity title
             */
            if (cameraTitle.equalsIgnoreCase(getString(R.string.title_back_of_check)))
            {
                // Same front/back choice as the review branch, but it reports a preview state
                // rather than a verify state.
                BBTApplication.trackState("RDC - Preview Back Photo", "Remote Deposit Check", "RDC - Deposit", "RDC - Deposit Image", "", "");
                titleText.setText(getString(R.string.title_review_back_check));
                infoText.setText(getString(R.string.review_back_check_info)); 
            }                
            else
            {
                BBTApplication.trackState("RDC - Preview Front Photo", "Remote Deposit Check", "RDC - Deposit", "RDC - Deposit Image", "", "");
                titleText.setText(getString(R.string.title_review_front_check));
                infoText.setText(R.string.review_front_check_info); 
            }                         
        }
    }
    
    @Override
    public void onBackPressed() 
    {
        // Back returns RESULT_CANCELED with an empty intent, the same result as the cancel button,
        // so the caller gets no image data.
        Intent result = new Intent(); 
        
        // Set the result code and finish
        setResult(Activity.RESULT_CANCELED, result);
        finish();
    }
    
    /**
     * Controls Capture/Retake buttons
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) 
    {
        // Retake restores the capture layout, the capture instructions and the focus indicator.
        if (v == retakeButton)
        {
            /**
             * Set screen buttons
             */
            focusView.setBackgroundResource(R.drawable.camera_focusing);
            focusView.setVisibility(View.VISIBLE);
            captureButton.setVisibility(View.VISIBLE);
            // Re-registering is needed because a capture click clears this listener; without it
            // the capture button would stay inactive after a retake.
            captureButton.setOnClickListener(this);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(this);
            captureLayout.setVisibility(View.VISIBLE);
            retakeButton.setVisibility(View.GONE);
            useButton.setVisibility(View.GONE);
            previewTitle.setVisibility(View.GONE);            
            reviewTitle.setVisibility(View.GONE);
            captureFrame.setVisibility(View.VISIBLE);
            previewLayout.setVisibility(View.GONE);
            
            /**
             * Set activity title
             */
            if (cameraTitle.equalsIgnoreCase(getString(R.string.title_back_of_check)))
            {
                titleText.setText(getString(R.string.title_back_of_check));
                infoText.setText(getString(R.string.back_photo_capture_info));
            }
            else
            {
                titleText.setText(getString(R.string.title_front_of_check));
                infoText.setText(getString(R.string.front_photo_capture_info));
            }
            
            /**
             * Stop and restart camera, or clean up images
             */
            previewImage.setImageDrawable(null);
            // The ImageView is detached first so it never draws a bitmap recycled below. In review
            // mode no camera picture was taken and scaledBitmap is never set, so only
            // decodedBitmap is recycled.
            if (!reviewMode)
            {
                // Stop capture and restart preview
                cameraPreview.camera.stopPreview(); 
                // Stopping and starting the preview returns the camera to live preview, since
                // takePicture stops the preview.
                cameraPreview.camera.startPreview();
                
                // Release objects for GC
                if (scaledBitmap != null)
                {
                    scaledBitmap.recycle();
                }
                
                if (decodedBitmap != null)
                {
                    decodedBitmap.recycle();
                }
            }
            else
            {
                if (decodedBitmap != null)
                {
                    decodedBitmap.recycle();
                }
            }
        }
        else if (v == useButton)
        {     
            // Release objects for GC, once the preview no longer shows them
            previewImage.setImageDrawable(null);
            if (scaledBitmap != null)
            {
                scaledBitmap.recycle();
            }
            
            if (decodedBitmap != null)
            {
                decodedBitmap.recycle();
            }

            // System.gc only requests a collection after the bitmaps are recycled; finishing does
            // not wait for it.
            System.gc();
            
            /**
             * Capture was successful. Exit activity.
             */
            Intent result = new Intent(); 
            // Only the bytes are returned, never the bitmaps, which are already recycled at this
            // point.
            result.putExtra("checkImageData", imageData); 
            
            // Set the result 'OK' code and finish
            setResult(Activity.RESULT_OK, result);
            finish();
        }
        else if (v == captureButton)
        {
            // Capture picture
            focusView.setBackgroundResource(R.drawable.camera_focused);  
            
            // Above DONUT the code checks for auto-focus hardware first; at DONUT and below it
            // starts auto-focus unconditionally with LegacyAutoFocusListener.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT)
            {                
                boolean autofocus = false;
                try 
                {
                    /**
                     * Look for built in auto-focus
                     */
                    PackageManager pm = getPackageManager();
                    // hasSystemFeature is looked up by reflection, so a missing method or any
                    // other exception simply counts as no auto-focus.
                    Method method = pm.getClass().getMethod("hasSystemFeature", new Class[] {String.class});
                    
                    // invoke returns an Object, so the result is unboxed only when it is a
                    // Boolean; any other result leaves autofocus false.
                    Object result = method.invoke(pm, PackageManager.FEATURE_CAMERA_AUTOFOCUS);
                        
                    if (result instanceof Boolean)
                    {
                        autofocus = ((Boolean) result).booleanValue();
                    }
                } 
                catch (Exception e) 
                {
                    autofocus = false;
                }
                
                // With auto-focus, the camera focuses first and reports to AutoFocusListener.
                // Without it, takePicture runs at once, passing null for the raw callback and
                // jpegCallback for the JPEG data.
                if (autofocus)
                {
                    /**
                     * Devices that do have auto-focus
                     */
                    cameraPreview.camera.autoFocus(new AutoFocusListener(this));   
                }
                else
                {
                    /**
                     * Devices that do not have auto-focus
                     */
                    cameraPreview.camera.takePicture(shutterCallback, null, jpegCallback);
                }
            }
            else
            {
                /**
                 * Older API levels: auto-focus directly
                 */
                cameraPreview.camera.autoFocus(new LegacyAutoFocusListener(this));  
            }
            
            // Disable and re-enable capture button when auto-focus is complete 
            captureButton.setOnClickListener(null);
        }
        else if (v == cancelButton)
        {
            /**
             * Capture was cancelled. Exit activity.
             */
            Intent result = new Intent(); 
            
            // Set the result 'CANCELED' code and finish
            setResult(Activity.RESULT_CANCELED, result);
            finish();
        }
        else if (v == helpButton)
        {
            // Help shows a titled dialog whose OK button goes to InfoDialogListener; the camera
            // and review state are left as they are.
            AlertDialog.Builder infoDialog = new AlertDialog.Builder(this);
            infoDialog.setTitle(getString(R.string.camera_info_title));  
            infoDialog.setIcon(0);  
            infoDialog.setMessage(getString(R.string.camera_info));    
            infoDialog.setPositiveButton(getString(R.string.ok_button), new InfoDialogListener(this));  
            infoDialog.show();  
        } 
    }

    /**
     * On created activity
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {    
        super.onCreate(savedInstanceState);    
        
        /**
         * Create activity UI
         */
        setContentView(R.layout.custom_camera_preview); 
        
        /**
         * Used to display picture in full screen
         */
        captureFrame = (FrameLayout)findViewById(R.id.frame);
        previewLayout = (FrameLayout)findViewById(R.id.preview_layout);
        previewImage = (ImageView)findViewById(R.id.preview_image);
        
        /**
         * Hide action bar
         */
        getSupportActionBar().hide();
        
        /**
         * Set check title for instructions
         */
        titleText = (TextView)findViewById(R.id.check_title);
        // infoText and instructionText are both bound to check_title_info, so text set through
        // either appears in the same view.
        infoText = (TextView)findViewById(R.id.check_title_info);
        
        /**
         * Retake pictures buttons
         */
        retakeButton = (ImageView)findViewById(R.id.retake);
        retakeButton.setOnClickListener(this);
        
        /**
         * Use picture button
         */
        useButton = (ImageView)findViewById(R.id.use);
        useButton.setOnClickListener(this);
        
        /**
         * Preview title
         */
        previewTitle = (ImageView)findViewById(R.id.title_preview);
        
        /**
         * Review title
         */
        reviewTitle = (ImageView)findViewById(R.id.title_review);
        
        /**
         * Help button
         */
        helpButton = (ImageView)findViewById(R.id.help_info);
        helpButton.setOnClickListener(this);
        
        /**
         * Initialize check title
         */
        instructionText = (TextView)findViewById(R.id.check_title_info);
        // The caller must pass the cameraTitle extra, because every front/back choice calls
        // equalsIgnoreCase on it, which would throw on null.
        cameraTitle = getIntent().getStringExtra("cameraTitle");
        
        /**
         * Activity title
         */
        if (cameraTitle.equalsIgnoreCase(getString(R.string.title_back_of_check)))
        {
            instructionText.setText(getString(R.string.back_photo_capture_info));
        }
        else
        {
            instructionText.setText(getString(R.string.front_photo_capture_info));
        }
            
        /**
         * Initialize camera preview
         */
        captureFrame.setVisibility(View.VISIBLE);
        previewLayout.setVisibility(View.GONE);
        cameraContainer = (FrameLayout)findViewById(R.id.camera_preview);
        // The preview is created here, before any review display, so cameraPreview is never null
        // when onClick runs.
        cameraPreview = new CameraPreview(this);
        cameraContainer.addView(cameraPreview);
        focusView = findViewById(R.id.camera_focus);
        
        /**
         * Capture operation buttons
         */
        cancelButton = (ImageView)findViewById(R.id.cancel_button); 
        cancelButton.setOnClickListener(this);
        captureButton = (ImageView)findViewById(R.id.capture_button);   
        captureButton.setLongClickable(true);
        captureButton.setOnClickListener(this);
        captureLayout = (LinearLayout)findViewById(R.id.capture_layout);
        
        /**
         * Review mode
         */
        reviewMode = getIntent().getExtras().getBoolean("isReview");
        
        // Review mode is checked last because displayImage touches every button and layout bound
        // above. It calls displayImage with useCache false to take the unscaled review branch, and
        // getExtras must be non-null here.
        if (reviewMode)
        {
            byte[] checkData = getIntent().getExtras().getByteArray("checkImageData");
            displayImage(checkData, false);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        // Adds no items and does not call super.
        return true;
    }
    
    /**
     *  API level 4, 1.6 Donut Handling of system buttons
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    { 
        boolean handled = false;
        
        // The framework dispatches onBackPressed only from API 5, so on DONUT and below the first
        // back key event is routed there by hand; repeats and other keys get the default handling.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
            
            handled = true;
        }
        else
        {
            handled = super.onKeyDown(keyCode, event);   
        }
        
        return handled;
    }
}
