/*
 * Feeds still images and video files into a 1920x1080 surface video encoder. prepare creates the
 * encoder's input surface, starts the codec and runs a VideoDrawTask on its own thread; that task
 * supplies drawSurface and copies its frames onto the input surface. addItem paints an image
 * letterboxed to 16:9 onto drawSurface, or starts a VideoFilePlayer on it for type 3. Items added
 * before drawSurface exists are held as pending and replayed by the draw task once it starts.
 */
package app.encoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import com.fentalin.abtvandroidmirrortotvsdk.videocore.MediaPlayerService;

import java.io.File;

import discovery.rpc.DiscoveryProcessor;
import app.evvivia.FileLogger;

/**
 * Encoder that renders media items (images and videos) onto an input surface
 */
public final class MediaItemEncoder extends SurfaceVideoEncoder {
	public int frameRate;
    public int dataRate;
    /**
     * Set when an item arrives before drawSurface exists; it also makes addItem accept the same
     * path again on replay.
     */
    public boolean pendingItem = false;
    public String itemPath;
    public String videoPath;
    public Object pendingLock = new Object();
    public int itemType;
    public String itemName;
    public Surface drawSurface;
    public final Object frameLock = new Object();
	/**
	 * Volatile because the draw thread and frame callbacks read it; while it is true the draw loop
	 * keeps running.
	 */
	public volatile boolean capturing;
	/**
	 * Guarded by frameLock; FrameAvailableListener sets it and FrameDrawRunnable consumes it.
	 */
	public boolean frameReady;
    /**
     * Runs on its own HandlerThread; VideoDrawTask delivers SurfaceTexture frame callbacks here.
     */
    public final Handler handler;
	public Surface inputSurface;
	public final VideoDrawTask drawTask = new VideoDrawTask(this);
    
    public DiscoveryProcessor itemCallback;

    public MediaItemEncoder(final RecordingMuxer muxer, final int desiredFrameRate) {
        super(muxer, MediaPlayerService.encoderListener, 1920, 1080);
        // Rates outside 1 to 30 fall back to 29.
        frameRate = (desiredFrameRate > 0 && desiredFrameRate <= 30) ? desiredFrameRate : 29;
        dataRate = 25;

    	final HandlerThread thread = new HandlerThread("MediaItemEncoder");
    	thread.start();
    	handler = new Handler(thread.getLooper());

    	// The draw task reads this processor's delegate to reach the encoder.
    	itemCallback = new DiscoveryProcessor(18, this);

        FileLogger.log("MediaItemEncoder", "Stream width = " + 1920 + ", height = " + 1080 
        		+ ", frameRate = " + frameRate + ", data rate = " + dataRate + ", fps = " + frameRate);
    }

    @Override
    public final void prepare() {
    	Log.i("MediaItemEncoder", "prepare: ");
        // inputSurface must exist before the draw thread starts, since VideoDrawTask.onStart
        // builds its EGL surface from it.
        inputSurface = createInputSurface(frameRate, dataRate);
	    codec.start();

        capturing = true;
        new Thread(drawTask, "ScreenCaptureThread").start();
        Log.i("MediaItemEncoder", "prepare finishing");

		final EncoderListener listener = encoderListener;
		if (listener != null) {
			try {
				listener.onEncoderPrepared(this);
			} catch (final Exception e) {
				Log.e("MediaItemEncoder", "prepare:", e);
			}
		}
    }

    public final void addItem(String itemPath, int type, String name) {
    	// A null path is ignored, and so is the current path (compared case-insensitively) unless
    	// it is the pending item being replayed.
    	if (itemPath!=null && (!itemPath.equalsIgnoreCase(this.itemPath) || pendingItem)) {
    		FileLogger.log("MediaItemEncoder", "add Item path = " + itemPath + " media name" + name + " type " + type);
    		
    		this.itemPath = itemPath;
    		this.itemName = name;
    		this.itemType = type;
    		
    		// Before the draw task starts there is nowhere to draw, so only the item details are
    		// kept.
    		if (drawSurface==null) {
    			pendingItem=true;
    			return;
    		} 
    		pendingItem=false;
    		
    		// video item
    		if (type == 3) {
   				FileLogger.log("MediaItemEncoder", "addVideoItem " + name + ", path=" + itemPath);
   				videoPath = itemPath;
   				// The player renders into drawSurface; no reference to it is kept here.
   				VideoFilePlayer player = new VideoFilePlayer(drawSurface);
                player.init(videoPath);
   			} else {
   				File file = new File(itemPath);	  
   				if(file.exists()) {
    				
   					Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
   					if (bitmap!=null) {
						int targetImageWidth = 1920;
						int targetImageHeight = 1080;
   						int marginLeft = 0;
   						int marginTop = 0;
   						int origWidth = bitmap.getWidth();
   						int origHeight = bitmap.getHeight();
   						// Compares aspect ratios without division, origHeight/origWidth > 9/16.
   						// E.g. 1000x1000 fits to 1080x1080 with 420 px side margins; 4000x1000
   						// fits to 1920x480 with 300 px top and bottom margins.
   						if (origHeight*16>origWidth*9) {
   							// taller than 16:9: fit to height and pad left and right
   							targetImageWidth = 1080*origWidth/origHeight;
   							marginLeft = (1920 - targetImageWidth)/2;
   						} else {
   							targetImageHeight = 1920* origHeight / origWidth;
   							marginTop = (1080 - targetImageHeight)/2;
   						}

   						Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetImageWidth, targetImageHeight, true);
   						// Integer division can leave the bordered bitmap one pixel short; e.g. a
   						// fitted width of 1543 gets 188 px margins and totals 1919, which the
   						// resize below corrects.
   						Bitmap bitmapWithBorder = Bitmap.createBitmap(marginLeft*2 + targetImageWidth, marginTop*2 + targetImageHeight, scaledBitmap.getConfig());
   						Canvas canvas = new Canvas(bitmapWithBorder);
   						int backColor = Color.BLACK;
   						
   						canvas.drawColor(backColor);
   						canvas.drawBitmap(scaledBitmap, marginLeft, marginTop, null);
   						Log.d("MediaItemEncoder", "original image width = " + origWidth + " height = " + origHeight 
   								+ "added border left =" + marginLeft + " added border top=" + marginTop 
   								+ " final image width " + bitmapWithBorder.getWidth() + " height" + bitmapWithBorder.getHeight());
	   					
   						int targetWidth = 1920;
   						int targetHeight = 1080;
   						
	   					// resize bitmap to target size
	   					Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmapWithBorder, targetWidth, targetHeight, true);
   	   					
   	   					// convert RGB to YUV
	   					int width = resizedBitmap.getWidth();
	   					int height = resizedBitmap.getHeight();
	   					int size = width*height;
	   					int pixelR;
	   					int pixelG;
	   					int pixelB;
	   					
	   					int pixels[] = new int[size];
	   					resizedBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
	   					int uvw = (width+1)/2;
	   					int uvh = (height+1)/2;
	   					byte data[] = new byte[size*3/2];
	   					int yIndex = 0;
	   					int uIndex = size;
	   					int vIndex = size+uvw*uvh;
	   					int Y, U, V;
	   					
	   					int index = 0;
	   					for (int y=0; y<height; y++) {
	   						for (int x=0; x<width; x++) {
	   							// RGB format; we need YUV format
	   							pixelR = (pixels[index] & 0xFF0000) >> 16;   
	   							pixelG = (pixels[index] & 0xFF00) >> 8;   
	   							pixelB = (pixels[index] & 0xFF) >> 0;
	   							
	   							Y = ( (  66 * pixelR + 129 * pixelG +  25 * pixelB + 128) >> 8) +  16;  
	   							U = ( ( -38 * pixelR -  74 * pixelG + 112 * pixelB + 128) >> 8) + 128;  
	   							V = ( ( 112 * pixelR -  94 * pixelG -  18 * pixelB + 128) >> 8) + 128;
	   							
	   							// one U and one V sample per 2x2 block of pixels, in separate planes
	   							data[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
	   							if (y % 2 == 0 && index % 2 == 0) {	   								
	   								data[uIndex++] = (byte) ((U<0) ? 0 : ((U > 255) ? 255 : U));
	   								data[vIndex++] = (byte) ((V<0) ? 0 : ((V > 255) ? 255 : V));;
	   							}
	   							
	   							index++;
	   						}
	   					}
	   	   					// The frame reaches the encoder through the draw surface, whose texture the
	   	   					// draw task renders onto the encoder's input surface.
	   	   					Canvas surfaceCanvas = drawSurface.lockCanvas(null);
	   	   					// Drawn at the origin because the bitmap already matches 1920x1080.
	   	   					surfaceCanvas.drawBitmap(resizedBitmap, 0, 0, null);
	   	   					drawSurface.unlockCanvasAndPost(surfaceCanvas);
	   	   					resizedBitmap.recycle();
	   	   					
   	   	   					FileLogger.log("MediaItemEncoder", "opened bitmap of width" + bitmap.getWidth() + " of height " + bitmap.getHeight());

	   	   		} else {
	   	   			// An undecodable image or a missing file is only logged, and nothing new is
	   	   			// drawn.
	   	   			FileLogger.log("MediaItemEncoder", "could not open Bitmap " + name + " with path " + itemPath + " of type " + type);
	   	   		}
	   	   		
   			} else {
   				FileLogger.log("MediaItemEncoder", " can not open file " + name + " with path " + itemPath + " of type " + type);
   			} 			
   		}
   	}
   	}
}
