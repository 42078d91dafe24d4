/*
 * Groups static helpers for unit conversion, system bar sizes, text and curve drawing, and for
 * rendering list items into shareable bitmaps saved to the gallery. The density-based helpers read
 * display metrics from the context returned by CardRegistry.getContext(), so that context must be
 * available before they run. The two capture methods render RecyclerView item views to bitmaps,
 * stack them vertically and place the share_pic drawable at the bottom. The result can be passed
 * to saveBitmapToGallery, which writes a JPEG and registers it with the media store.
 */
package com.solnevik.lilith.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerViewCanPullAble;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.solnevik.lilith.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DisplayUtils {

	/**
	 * Description 将dp值转化为px, 如果是负数，则计算结果为负数
	 */
	public static float dpToPx(float dp){
		// The added 0.5 lets a later int cast round to nearest: 10dp at density 2.75 gives 28.0,
		// cast to 28. For negatives the cast truncates toward zero, so -10dp at density 2 gives
		// -19.5 and casts to -19.
		return dp * CardRegistry.getContext().getResources().getDisplayMetrics().density + 0.5f;
	}

	/**
	 * Description 将px值转化为dp, 如果是负数，则计算结果为负数
	 */
	public static float pxToDp(float px){
		return px / CardRegistry.getContext().getResources().getDisplayMetrics().density + 0.5f;
	}

	/**
	 * Description 将sp值转化为px
	 */
	public static int spToPx(float sp) {
		// scaledDensity also includes the user's font size setting, unlike density; the 0.5 makes
		// the truncating cast round.
		final float scale = CardRegistry.getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);
	}

	/**
	 * Description 将px值转化为sp值
	 */
	public static int pxToSp(float px) {
		final float scale = CardRegistry.getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (px/scale + 0.5f);
	}

	//屏幕状态栏高度
	public static int getStatusBarHeight() {
    int resourceId;
    //获取status_bar_height资源的ID
    try {
      // Reads the status_bar_height id through reflection on the platform's internal dimen class.
      // Any failure, in lookup, instantiation or parsing, falls back to 20dp.
      Class<?> clazz = Class.forName("com.android.internal.R$dimen");
      //新建一个实例
      Object object = clazz.newInstance();
      //获取resourceId
      resourceId = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
    } catch (Exception e) {
    	 return (int)dpToPx(20.f);
    }
    Resources resources = CardRegistry.getContext().getResources();
    return resources.getDimensionPixelSize(resourceId);
  }

  //底部导航栏高度
	public static int getNavigationBarHeight(){
		Resources resources = CardRegistry.getContext().getResources();
		// getIdentifier returns 0 when the dimen is not defined, and getDimensionPixelSize then
		// throws Resources.NotFoundException.
		int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		//获取NavigationBar的高度
		return resources.getDimensionPixelSize(id);
	}

	public static void drawCenteredText(Canvas canvas, String text, float x, float y, Paint paint) {
		if(TextUtils.isEmpty(text)){
			return;
		}
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		// ascent is negative, so (descent - ascent) / 2 is half the line height. With ascent -30
		// and descent 8 the baseline is y + 11, placing the glyph box from y - 19 to y + 19,
		// centred on y; startX centres the text horizontally.
		float baseline = y - fmi.descent + (fmi.descent - fmi.ascent) / 2;
		float startX = x - paint.measureText(text) / 2;
		canvas.drawText(text, startX, baseline, paint);
	}

	public static void drawTextList(Canvas canvas, List<String> textList, Paint paint, float startX, float y, int spacing) {
		for (int i = 0; i < textList.size(); i++) {
			String text = ListUtils.get(textList, i);
			if(TextUtils.isEmpty(text)){
				continue;
			}
			// Empty entries still use their slot: with spacing 40, index 2 is centred at startX +
			// 80 even if index 1 was skipped.
			float x = startX+i*spacing;
			drawCenteredText(canvas, text, x, y, paint);
		}
	}

	/**
	 * Returns the default display's width in pixels, as reported by WindowManager.
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();

	}

	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}

	/**
	 * Builds a cubic Bézier through the points, with each control point offset along the line
	 * between neighbouring points and scaled by intensity. With fewer than two points, the path is
	 * returned as given, unreset and possibly null; otherwise a null path is replaced with a new
	 * one.
	 */
	public static Path buildSmoothPath(Path path, ArrayList<Point> points, float intensity) {
		if (points.isEmpty() || points.size() <= 1) {
			return path;
		}
		if(path == null) {
			path = new Path();
		}
		path.reset();

		Point prePrevious, previous, current = null, next;
		prePrevious = previous = ListUtils.get(points, 0);
		path.moveTo(prePrevious.x, prePrevious.y);
		int nextIndex = 0;
		for (int i = 1; i < points.size(); i++) {
			// the point fetched as "next" in the last step is reused as current
			if (nextIndex != i) {
				current = points.get(i);
			}
			// At the last point the index is clamped, so next equals current and the final tangent
			// uses that point itself.
			nextIndex = i + 1 < points.size() ? i + 1 : i;
			next = points.get(nextIndex);
			// first cp
			float cp1x = previous.x + (current.x - prePrevious.x) * intensity;
			float cp1y = previous.y + (current.y - prePrevious.y) * intensity;
			// second cp
			float cp2x = current.x - (next.x - previous.x) * intensity;
			float cp2y = current.y - (next.y - previous.y) * intensity;

			path.cubicTo(cp1x, cp1y, cp2x, cp2y, current.x, current.y);

			prePrevious = previous;
			previous = current;
			current = next;
		}
		return path;
	}

	/**
	 * Renders adapter positions 1 and 2 (the loop starts at 1) into one RGB_565 bitmap with the
	 * tab_share_color background and the share_pic drawable over its bottom; returns null when the
	 * list has no adapter. Each view comes from a bound holder; failing that, position 1 tries a
	 * pooled holder of the same view type; otherwise the view comes from getViewForPosition.
	 */
	public static Bitmap captureListBitmap(RecyclerViewCanPullAble listView) {
		RecyclerView.Adapter adapter = listView.getAdapter();
		Bitmap bitmap = null;
		if (adapter == null) {
			bitmap = null;
		} else {
			Paint textPaint = new Paint();
			textPaint.setTextSize(dpToPx(10));
			textPaint.setColor(Color.WHITE);

			int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
			// 使用最大可用内存值的1/8作为缓存的大小。
			int cacheSize = maxMemory / 8;
			final int itemCount = 3;
			android.support.v4.util.LruCache bmpCache = new android.support.v4.util.LruCache<>(cacheSize);
			int listHeight = 0;
			for (int i = 1; i < itemCount; i++) {
				RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(i);
				View view = null;
				if(holder!=null){
					view = holder.itemView;
				}else if(i==1){
					RecyclerView.ViewHolder recycledHolder = listView.getRecycledViewPool().getRecycledView(listView.getAdapter().getItemViewType(i));
					if(recycledHolder!=null){
						view = recycledHolder.itemView;
					}
				}

				if(view==null){
					view = listView.getViewForPosition(i);
				}

				if(view==null){
					break;
				}
				int width = view.getWidth();
				int height = view.getHeight();
				int heightSpec = 0;
				int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight(), View.MeasureSpec.EXACTLY);

				// Only views without a size are measured here: the width is forced to the list's
				// inner width, and a heightSpec of 0 (UNSPECIFIED) lets the view take its natural
				// height.
				if (width == 0 || height == 0) {
					view.measure(widthSpec, heightSpec);
					view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
				}
				// Destroying the cache first forces it to be rebuilt from the view's current
				// content.
				view.destroyDrawingCache();
				view.setDrawingCacheEnabled(true);
				view.buildDrawingCache();
				Bitmap drawingCache = view.getDrawingCache();
				if (drawingCache != null) {
					// A copy, as the view keeps drawing from its own cache bitmap.
					bmpCache.put(String.valueOf(i), drawingCache.copy(drawingCache.getConfig(), false));
				}
				listHeight += view.getMeasuredHeight();

			}
			// listHeight is an int, so the float sum is truncated when it is assigned back.
			listHeight += dpToPx(16f);
			int listWidth = listView.getMeasuredWidth()-listView.getPaddingLeft()-listView.getPaddingRight();
			bitmap = Bitmap.createBitmap(listWidth,listHeight, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(listView.getResources().getColor(R.color.tab_share_color));
			int top = 0;
			for (int i = 1; i < itemCount; i++) {
				Bitmap bmp = (Bitmap) bmpCache.get(String.valueOf(i));
				if(bmp==null || bmp.isRecycled()){
					continue;
				}
				canvas.drawBitmap(bmp, 0, top, textPaint);
				top += bmp.getHeight();
				if(bitmap!=null){
					bmp.recycle();
				}
			}
			Bitmap logoBitmap = BitmapFactory.decodeResource(listView.getResources(), R.drawable.share_pic);
			if(logoBitmap!=null && !logoBitmap.isRecycled()){
				// The logo fills the bottom 80dp at full width, but only 16dp was added below the
				// items, so it covers the lower 64dp of the last item.
				Rect rect = new Rect(0, (int)(listHeight-dpToPx(80f)), listWidth, listHeight);
				canvas.drawBitmap(logoBitmap, null, rect, textPaint);
			}
		}
		return bitmap;
	}

	/**
	 * Stacks items 0 and 1 plus the share_pic logo, scaled to the list width, on a white ARGB_4444
	 * bitmap. Returns null without an adapter, with fewer than two items, or while item 0 or 1 is
	 * not laid out (scrolled away).
	 */
	public static Bitmap captureTopItemsBitmap(RecyclerView listView) {
		if(listView!=null && listView.getAdapter()!=null){
			final int maxItem = 2;
			if(listView.getAdapter().getItemCount()<maxItem){
				return null;
			}
			List<Bitmap> images = new ArrayList<>();

			int totalHeight = 0;
			for(int i=0;i<maxItem;i++) {
				RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(i);
				if (holder == null) {
					return null;
				}
				View itemView = holder.itemView;
				// Each item is drawn at its measured size; a view measured at zero width or height
				// makes createBitmap throw.
				Bitmap bmp = Bitmap.createBitmap(itemView.getMeasuredWidth(),
						itemView.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
				Canvas c = new Canvas(bmp);
				itemView.draw(c);
				if(bmp!=null && !bmp.isRecycled()){
					images.add(bmp);
					totalHeight += itemView.getMeasuredHeight();
				}
			}


			Bitmap logoBitmap = BitmapFactory.decodeResource(listView.getResources(), R.drawable.share_pic);
			int logoWidth = logoBitmap.getWidth();
			int width = listView.getWidth();
			float wScale = (float)width/logoWidth;
			// This ratio is always 1, so the logo is stretched only horizontally. A 360px-wide
			// logo on a 1080px list gets wScale 3 and keeps its height, which is why the original
			// height is added to totalHeight.
			float hScale = (float)logoBitmap.getHeight()/logoBitmap.getHeight();
			Matrix m = new Matrix();
			m.postScale(wScale, hScale);
			//根据矩阵得出缩放后的Bitmap
			Bitmap dstbmp = Bitmap.createBitmap(logoBitmap, 0, 0, logoWidth, logoBitmap.getHeight(),m, true);
			if (dstbmp!=null && !dstbmp.isRecycled()){
				images.add(dstbmp);
				totalHeight += logoBitmap.getHeight();
			}
			if(totalHeight==0){
				return null;
			}
			// Width is the list's width; item bitmaps narrower than that leave the white
			// background showing on the right.
			Bitmap resultBitmap = Bitmap.createBitmap(listView.getWidth()
					, totalHeight,
					Bitmap.Config.ARGB_4444);
			Canvas bigCanvas = new Canvas(resultBitmap);
			bigCanvas.drawColor(Color.WHITE);

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			int iHeight = 0;

			for (Bitmap bmp : images) {
				bigCanvas.drawBitmap(bmp, 0, iHeight, paint);
				iHeight += bmp.getHeight();
			}
			return resultBitmap;
		}
		return null;
	}

	/** 保存方法 */
	public static void saveBitmapToGallery(Context ctx, Bitmap bitmap) {
		// Writes the bitmap as a quality-100 JPEG, named by the current time in milliseconds, into
		// lilithCache under external storage. It then inserts that file into the media store and
		// asks the scanner to rescan the storage root. I/O failures are only printed, and the
		// later steps still run.
		File sdCardDir = Environment.getExternalStorageDirectory();
		File appDir = new File(sdCardDir, "lilithCache");
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		String fileName = System.currentTimeMillis()+".jpg";
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 其次把文件插入到系统图库
		try {
			// Adds a media store entry built from the saved file, titled with its file name.
			MediaStore.Images.Media.insertImage(ctx.getContentResolver(), file.getAbsolutePath(),
					fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// 最后通知图库更新
		ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse("file://" + sdCardDir.getAbsolutePath())));
	}

}
