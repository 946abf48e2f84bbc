/*
 * Builds toasts around a custom centred TextView: white 16sp text on a rounded black background,
 * created from AppContextHolder's context. showToastOnMainThread passes a Runnable to
 * MainThreads.runOnUiThread, and inside it any Throwable from showing the toast is swallowed.
 */
package app.util2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import app.context.AppContextHolder;

public class ToastUtils {


	public static void showToast(String text) {
		Toast toast = buildToast(text);
		// buildToast leaves the duration unset, so it is set to short here before showing.
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	public static Toast buildToast(String text) {
		Context context = AppContextHolder.getInstance().getContext();

		TextView view = new TextView(context);
		view.setText(text);
		// Horizontal padding 20dp and vertical 12dp, each converted to pixels with
		// DensityUtil2.dpToPx.
		view.setPadding(DensityUtil2.dpToPx(context, 20), DensityUtil2.dpToPx(context, 12),
				DensityUtil2.dpToPx(context, 20), DensityUtil2.dpToPx(context, 12));
		view.setTextColor(Color.WHITE);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// Radius 60 is in pixels, not dp, and alpha 100 out of 255 replaces the opaque alpha in
		// 0xff000000.
		view.setBackgroundDrawable(ShapeUtils.createRoundRect(60, 0xff000000, 100));

		Toast toast = new Toast(context);
		// Centres the toast with zero x and y offset.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(view);
		return toast;
	}

	public static void showToastNow(String message) {
		showToast(message);
	}

	public static void showToastOnMainThread(final String message) {
		MainThreads.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					ToastUtils.showToastNow(message);
				} catch (Throwable t) {
				}
			}
		});
	}
}
