package com.mivitec.app.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.media.effect.EffectFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.SocialDailog;
import com.mivitec.app.helperClass.cropImageHelper.CropView;
import com.mivitec.app.helperClass.imageFilterHelper.GLToolbox;
import com.mivitec.app.helperClass.imageFilterHelper.TextureRenderer;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutPhotos.FilteredImageData;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.ImageAlignModel;
import com.mivitec.app.models.photos.PhotoModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.HashMap;

public class CoverImageEditActivity extends BaseActivity implements GLSurfaceView.Renderer, View.OnClickListener,
		TipsListener {
	private PhotoModel photoModel;
	private BookPageModel bookPageModel;
	private ImageAlignModel imageAlignModel;
	private ImageView iv_preview2, iv_preview3, iv_preview4;
	private FrameLayout albumFramelayout;
	private CropView cropView;
	private float PAGE_DOWN_SCALE1 = (float) 3;
	float topmargin;
	float leftmargin;
	private float photoBoxWidth;
	private float photoBoxHeight;
	ProgressDialog mSpinner;
	int rotation = 0;
	private int mCurrentEffect = 0;
	private int currentSelectedEffect = 0;
	private int isEnhanced = 0;
	private HashMap<Integer, FilteredImageData> filteredImageDataList = new HashMap<Integer, FilteredImageData>();
	private ProgressDialog materialDialog;
	
	// Dimensions of the bitmap uploaded into the texture.
	private int mImageWidth;
	private int mImageHeight;

	/** Effect and rendering variables */
	private int mTextures[] = new int[2];
	private EffectContext mEffectContext;
	private Effect mEffect;
	private TextureRenderer mTexRenderer = new TextureRenderer();
	private GLSurfaceView mEffectView;
	private boolean mInitialized = false;
	private Bitmap imageToBeUpDatedOnSurface;

	private SocialDailog pleaseWait;
	private String thumb_file_name;
	File dir_image;
	private boolean isSaveProcessStarted = false;
	private boolean shouldSaveDataFororiginalImage = false;

	/**
	 * Swaps in a fresh GLSurfaceView so the renderer starts over on a new GL surface with the
	 * given bitmap. Runs on the UI thread because it removes and adds views.
	 */
	private void applyEnhanceOnThisBitmapData(final Bitmap resizedBitmap) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e("Photo Edit", "applyEnhanceOnThisBitmapData");
				imageToBeUpDatedOnSurface = resizedBitmap;
				mEffectView.destroyDrawingCache();
				((ViewGroup) findViewById(R.id.super_frame_with_surface))
						.removeView(mEffectView);
				mEffectView = new GLSurfaceView(CoverImageEditActivity.this);

				// Reset so the renderer treats the new surface as not yet set up and rebuilds its
				// textures and effect context.
				mInitialized = false;
				mCurrentEffect = 5;

				((ViewGroup) findViewById(R.id.super_frame_with_surface))
						.addView(mEffectView);
				// GLSurfaceView needs the client version before setRenderer, and setRenderMode
				// only works once a renderer is set, so these three calls keep this order.
				mEffectView.setEGLContextClientVersion(2);
				mEffectView.setRenderer(CoverImageEditActivity.this);
				mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

				// Layout params are read only after addView, since a view has none until it is
				// attached. A null bitmap falls back to the photo model's size.
				if (imageToBeUpDatedOnSurface != null) {
					mEffectView.getLayoutParams().height = Math
							.round(imageToBeUpDatedOnSurface.getHeight());
					mEffectView.getLayoutParams().width = Math
							.round(imageToBeUpDatedOnSurface.getWidth());
				} else {
					mEffectView.getLayoutParams().height = (int)Math
							.round(photoModel.getHeight());
					mEffectView.getLayoutParams().width = (int)Math
							.round(photoModel.getWidth());
				}
				// Effect 5 is a sharpen with scale 0.2.
				mCurrentEffect = 5;
				shouldSaveDataFororiginalImage = true;
				Log.e("Photo Edit", "applyEnhanceOnThisBitmapData");
				mEffectView.requestRender();
			}
		});
	}

	/**
	 * Writes the bitmap as a JPEG at quality 100 under the filtered image folder, then recycles
	 * it, so callers must not touch the bitmap afterwards. Any failure goes to onSaveFailed
	 * instead of finishing.
	 */
	private void saveOrigionalImageDataInToFile(Bitmap bitmap) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] imageData = baos.toByteArray();
			ByteArrayInputStream bis = new ByteArrayInputStream(imageData);

			String timeInMilliSecond = String.valueOf(Calendar.getInstance()
					.getTimeInMillis());

			String file_name = thumb_file_name
					+ Constants.ORIGINAL_FILTER_IMAGE_SUBPART + ".jpeg";
			dir_image = new File(getFilesDir(),
					Constants.directory_folder_filtered_image);
			dir_image.mkdirs();

			File image_file = new File(dir_image, file_name);

			FileOutputStream fos = new FileOutputStream(image_file);

			byte[] buf = new byte[1024];
			int len;
			while ((len = bis.read(buf)) > 0) {
				fos.write(buf, 0, len);
			}
			Log.e("creating effect ", "orignal");
			bis.close();
			fos.close();
			if (bitmap != null)
				bitmap.recycle();

			saveJsonDataAndFinish();
		} catch (Exception e) {
			onSaveFailed(e);
		}
	}

	/**
	 * Counts filled slots from key 0 upward and stops at the first empty one, so {0, 1, 3} gives
	 * 2. Returns -1 only when the map is null, after telling the user to retry and leaving the
	 * screen.
	 */
	private int getTotalThumbGenerated() {
		if (filteredImageDataList != null) {
			if (filteredImageDataList.get(0) == null
					|| filteredImageDataList.get(0).getFilteredImageBitmap() == null) {
				return 0;

			} else if (filteredImageDataList.get(1) == null
					|| filteredImageDataList.get(1).getFilteredImageBitmap() == null) {
				return 1;

			} else if (filteredImageDataList.get(2) == null
					|| filteredImageDataList.get(2).getFilteredImageBitmap() == null) {
				return 2;

			} else if (filteredImageDataList.get(3) == null
					|| filteredImageDataList.get(3).getFilteredImageBitmap() == null) {
				return 3;

			} else {
				return 4;
			}
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(CoverImageEditActivity.this,
							"Please try again", Toast.LENGTH_SHORT).show();
					onBackPressed();
				}
			});
		}
		return -1;
	}

	/**
	 * Scales each axis on its own, so the aspect ratio is not kept. For example, 1000 x 500 to 500
	 * x 500 gives factors 0.5 and 1.0. Filtering is off, so pixels are sampled without smoothing.
	 */
	public Bitmap BITMAP_RESIZER(Bitmap bitmap, int newWidth, int newHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Matrix scaleMatrix = new Matrix();
		scaleMatrix.postScale((float) newWidth / width, (float) newHeight / height);

		return Bitmap.createBitmap(bitmap, 0, 0, width, height, scaleMatrix, false);

	}

	/**
	 * Clears the save flag so another save can start, and closes the wait dialog on the UI thread.
	 */
	public void onSaveFailed(Exception e) {
		Log.d("Mivitec", e.getMessage());
		e.printStackTrace();
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				isSaveProcessStarted = false;
				pleaseWait.dismiss();
				Toast.makeText(
						CoverImageEditActivity.this,
						getResources().getString(
								R.string.unable_to_save_please_try_again),
						Toast.LENGTH_LONG).show();

			}
		});

	}

	/**
	 * Only slots 1 to 3 get previews, in both the portrait and landscape image views. The progress
	 * dialog closes 500 ms later, and rotation is unlocked only if that dialog is still showing
	 * then.
	 */
	private void loadImageInToPreview() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					if (filteredImageDataList != null) {
						if (filteredImageDataList.get(1) != null
								&& filteredImageDataList.get(1).filteredImageBitmap != null)
							iv_preview2
									.setImageBitmap(filteredImageDataList
											.get(1).filteredImageBitmap);
						if (filteredImageDataList.get(2) != null
								&& filteredImageDataList.get(2).filteredImageBitmap != null)
							iv_preview3
									.setImageBitmap(filteredImageDataList
											.get(2).filteredImageBitmap);
						if (filteredImageDataList.get(3) != null
								&& filteredImageDataList.get(3).filteredImageBitmap != null)
							iv_preview4
									.setImageBitmap(filteredImageDataList
											.get(3).filteredImageBitmap);
						iv_preview2
								.setRotation(Constants.defaultrotation);
						iv_preview3
								.setRotation(Constants.defaultrotation);
						iv_preview4
								.setRotation(Constants.defaultrotation);

						if (filteredImageDataList.get(1) != null
								&& filteredImageDataList.get(1).filteredImageBitmap != null)
							((ImageView) findViewById(R.id.iv_preview_effect2_land))
									.setImageBitmap(filteredImageDataList
											.get(1).filteredImageBitmap);
						if (filteredImageDataList.get(2) != null
								&& filteredImageDataList.get(2).filteredImageBitmap != null)
							((ImageView) findViewById(R.id.iv_preview_effect3_land))
									.setImageBitmap(filteredImageDataList
											.get(2).filteredImageBitmap);
						if (filteredImageDataList.get(3) != null
								&& filteredImageDataList.get(3).filteredImageBitmap != null)
							((ImageView) findViewById(R.id.iv_preview_effect4_land))
									.setImageBitmap(filteredImageDataList
											.get(3).filteredImageBitmap);
						((ImageView) findViewById(R.id.iv_preview_effect2_land))
								.setRotation(Constants.defaultrotation);
						((ImageView) findViewById(R.id.iv_preview_effect3_land))
								.setRotation(Constants.defaultrotation);
						((ImageView) findViewById(R.id.iv_preview_effect4_land))
								.setRotation(Constants.defaultrotation);
					}
					if (!isFinishing() && mSpinner.isShowing())
						mSpinner.dismiss();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							if (!isFinishing() && materialDialog.isShowing()) {
								materialDialog.dismiss();
								unlockRotation();
							}
						}
					}, 500);
				} catch (Exception e) {

				}
			}
		});

	}

	/**
	 * The page is 2400 x 2400 units, drawn at 1/3 scale, so 800 x 800 px.
	 */
	private void reDrawImage1() {
		rotation = ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).getRotation();
		
		((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).setEdited(false);
		imageAlignModel = getCroppedDimension();
		albumFramelayout.getLayoutParams().height = Math
				.round(2400f / PAGE_DOWN_SCALE1);
		albumFramelayout.getLayoutParams().width = Math
				.round(2400f / PAGE_DOWN_SCALE1);
		FrameLayout customAlbumLy = new FrameLayout(CoverImageEditActivity.this);
		FrameLayout.LayoutParams currentParams = new FrameLayout.LayoutParams(
				Math.round(photoBoxWidth / PAGE_DOWN_SCALE1), Math.round(photoBoxHeight
						/ PAGE_DOWN_SCALE1));
		// Center the photo box on the 2400 x 2400 page along its shorter side
		if (photoBoxWidth > photoBoxHeight) {
			// With a 2400 x 1600 box, topmargin = 1200 - 800 = 400 units, which becomes 133 px
			// after scaling.
			topmargin = 1200f - photoBoxHeight
					/ 2;
			leftmargin = 0;

		} else {
			leftmargin = 1200f - photoBoxWidth
					/ 2;
			topmargin = 0;
		}
		currentParams.leftMargin = Math.round(leftmargin / PAGE_DOWN_SCALE1);
		currentParams.topMargin = Math.round(topmargin / PAGE_DOWN_SCALE1);
		if (albumFramelayout.getChildCount() > 0)
			albumFramelayout.removeAllViews();
		albumFramelayout.addView(customAlbumLy, currentParams);
		cropView = new CropView(this);
		FrameLayout.LayoutParams imageparams = new FrameLayout.LayoutParams(
				Math.round(imageAlignModel.getWidth() / PAGE_DOWN_SCALE1),
				Math.round(imageAlignModel.getHeight() / PAGE_DOWN_SCALE1));

		cropView.setLayoutParams(imageparams);
		customAlbumLy.addView(cropView);

		cropView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Keys 0 to 3 hold the plain filters and 4 to 7 the enhanced ones, so
						// filter 2 enhanced is key 6. If the enhanced entry is missing, the plain
						// one is used.
						if ((filteredImageDataList.get(currentSelectedEffect
								+ (isEnhanced * 4))) != null) {
							cropView.of(
									(filteredImageDataList.get(currentSelectedEffect
											+ (isEnhanced * 4)))
											.getFilteredImageBitmap(), true, rotation)
									.setXY(
											Math.abs(imageAlignModel.getX()
													/ PAGE_DOWN_SCALE1),
											Math.abs(imageAlignModel.getY()
													/ PAGE_DOWN_SCALE1))
									.setCropXY(
											Math.abs(photoBoxWidth
													/ PAGE_DOWN_SCALE1),
											Math.abs(photoBoxHeight
													/ PAGE_DOWN_SCALE1))
									.initialize(CoverImageEditActivity.this);
						} else {
							cropView.of(
									(filteredImageDataList
											.get(currentSelectedEffect))
											.getFilteredImageBitmap(), true, rotation)
									.setXY(
											Math.abs(imageAlignModel.getX()
													/ PAGE_DOWN_SCALE1),
											Math.abs(imageAlignModel.getY()
													/ PAGE_DOWN_SCALE1))
									.setCropXY(
											Math.abs(photoBoxWidth
													/ PAGE_DOWN_SCALE1),
											Math.abs(photoBoxHeight
													/ PAGE_DOWN_SCALE1))
									.initialize(CoverImageEditActivity.this);
						}
						// Negative offsets shift the image so the cropped area lines up with the
						// photo box origin.
						cropView.setX(-Math.abs(imageAlignModel.getX())
								/ PAGE_DOWN_SCALE1);
						cropView.setY(-Math.abs(imageAlignModel.getY())
								/ PAGE_DOWN_SCALE1);
						cropView.setBackgroundColor(Color.TRANSPARENT);
						// Rotation steps 90 degrees on each layout pass and wraps to 0 only after
						// reaching 360.
						if(rotation == 360) {
							rotation = 0;
						} else {
							rotation = rotation + 90;
						}
						// Removed after the first pass so the crop view is set up only once.
						cropView.getViewTreeObserver()
								.removeOnGlobalLayoutListener(this);
					}
				});
	}

	/**
	 * Initialize the effect based on the currently selected effect index
	 */
	private void initEffect() {
		// Needs an EffectContext, so this runs only after the renderer has created one on the GL
		// thread.
		EffectFactory effectFactory = mEffectContext.getFactory();

		// If we already have an effect it must be replaced by the new one.
		// Hence it has to be released.
		if (mEffect != null) {
			mEffect.release();
		}

		/*
		 * Initialize the correct effect based on the selected menu/action item
		 */
		switch (mCurrentEffect) {
		case 1:
			mEffect = effectFactory
					.createEffect(EffectFactory.EFFECT_BLACKWHITE);
			mEffect.setParameter("black", .1f);
			mEffect.setParameter("white", .7f);
			break;

		case 2:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_GRAYSCALE);
			break;

		case 3:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_TINT);
			mEffect.setParameter("tint", Color.parseColor("#383737"));
			break;

		case 4:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_AUTOFIX);
			mEffect.setParameter("scale", 0.5f);
			break;

		case 5:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SHARPEN);
			mEffect.setParameter("scale", 0.2f);
			break;

		// Case 6 reapplies the filter chosen in the previews: 0 sharpen, 1 black and white, 2
		// grayscale, 3 tint.
		case 6:
			if (currentSelectedEffect == 0) {
				mEffect = effectFactory
						.createEffect(EffectFactory.EFFECT_SHARPEN);
				mEffect.setParameter("scale", 0.3f);
			} else if (currentSelectedEffect == 1) {
				mEffect = effectFactory
						.createEffect(EffectFactory.EFFECT_BLACKWHITE);
				mEffect.setParameter("black", .1f);
				mEffect.setParameter("white", .7f);
			} else if (currentSelectedEffect == 2) {
				mEffect = effectFactory
						.createEffect(EffectFactory.EFFECT_GRAYSCALE);
			} else if (currentSelectedEffect == 3) {
				mEffect = effectFactory.createEffect(EffectFactory.EFFECT_TINT);
				mEffect.setParameter("tint", Color.parseColor("#383737"));
			}

			break;

		case 7:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SHARPEN);
			mEffect.setParameter("scale", 0.3f);
			break;

		default:
			break;

		}
	}

	/**
	 * Applies the current effect from the source texture to the target texture.
	 */
	private void applyEffect() {
		// Reads texture 0 and writes texture 1, so loadTextures and initEffect must have run
		// first.
		mEffect.apply(mTextures[0], mImageWidth, mImageHeight, mTextures[1]);
	}

	/**
	 * Generates the textures and uploads the current bitmap into the first one.
	 */
	private void loadTextures() {
		// Generate textures
		GLES20.glGenTextures(2, mTextures, 0);

		// The surface bitmap must be non-null here. Its size is stored before upload so the
		// renderer and the effect use the same dimensions.
		Bitmap image = imageToBeUpDatedOnSurface;
		mImageWidth = image.getWidth();
		mImageHeight = image.getHeight();

		mTexRenderer.updateTextureSize(mImageWidth, mImageHeight);
		// Upload to texture
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,  mTextures[0]);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);

		// Set parameters
		GLToolbox.initTexParams();
	}

	/**
	 * Decodes the bitmap file in a safe mode. If an out-of-memory error
	 * occurs, the decoding is retried with the sample size raised by four.
	 * 
	 * @param image
	 *            Path of the image file.
	 * @param sampleSize
	 *            The sample size to be applied.
	 * @return the decoded bitmap, or null if it could not be decoded
	 */
	private Bitmap loadBitmapSafety(String image, int sampleSize) {
		Bitmap bitmap = null;
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inSampleSize = sampleSize;
		option.inDither = false;
		option.inPurgeable = true;

		try {
			bitmap = BitmapFactory.decodeFile(image, option);
		} catch (OutOfMemoryError err) {
			if (sampleSize == 4) {
				// Give up at a sample size of four.
				bitmap = null;
			} else {
				bitmap = loadBitmapSafety(image, sampleSize + 4);
			}
		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}

}
