/*
 * Shows a dialog with a text field, a submit image and a close image, and passes a non-empty
 * entered key to a registered CdkeyListener. onCreate builds the view from layout resources, sizes
 * the window to 90% of the screen width, and lets a touch outside cancel it. Both buttons go
 * through onClick, which fades the tapped view in and then either checks and forwards the input or
 * dismisses the dialog. If no listener is set, a valid key is not passed anywhere.
 */
package app.launch;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;
import com.ex.zdbmtr.vivo.R;

public class CdkeyDialog extends Dialog implements View.OnClickListener{

	public LayoutInflater inflater;

	public EditText cdkeyInput;
	public ImageView submitButton;
	public ImageView closeButton;

	public CdkeyListener listener;

	/**
	 * resId is the dialog theme handed to Dialog; CdkeyManager passes a style resource here.
	 */
	public CdkeyDialog(@NonNull Context context, int resId) {
		super(context, resId);
	}

	/**
	 * 设置点击监听器
	 */
	public void setListener(CdkeyListener l) {
		listener = l;
	}

	/**
	 * Width is a fraction of the current screen width in pixels, and height wraps the content. For
	 * example, 0.9 on a 1080-pixel-wide screen gives 972.
	 */
	public void setWidthPercent(float percent) {
		Window window = getWindow();
		WindowManager.LayoutParams pars = window.getAttributes();
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		double width = dm.widthPixels;
		pars.height = WindowManager.LayoutParams.WRAP_CONTENT;
		pars.width = (int)(width * percent);
		window.setAttributes(pars);
	}

	public void initView() {
		Context context = getContext();
		context.getPackageName();
		inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[]{}, 232));
		ViewGroup dialogView = (ViewGroup) inflater.inflate(R.layout.u0z, null);
		closeButton = dialogView.findViewById(R.id.cp3);
		cdkeyInput = dialogView.findViewById(R.id.c72);
		submitButton = dialogView.findViewById(R.id.zi5);
		submitButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		setContentView(dialogView);
		Window window = getWindow();
		// A transparent window background lets the inflated layout draw its own shape without the
		// default dialog frame.
		window.setBackgroundDrawableResource(android.R.color.transparent);
	}

	@Override
	public void onClick(View view) {
		// 属性动画
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f);
		animator.setDuration(300);
		animator.start();

		int id = view.getId();
		if (id == R.id.zi5) {
			String cdkeyNumber = cdkeyInput.getText().toString();
			// Empty input shows a short toast and returns, so the listener only ever receives
			// non-empty text.
			if (TextUtils.isEmpty(cdkeyNumber)) {
				Toast.makeText(this.getContext(), StringDecrypt.decode(new byte[]{}, 0),Toast.LENGTH_SHORT).show();
				return;
			}
			if (listener != null) {
				listener.startUseCDKey(cdkeyNumber);
			}
		} else if (id == R.id.cp3) {
			dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		setWidthPercent(0.9f);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * cdkey点击提交按钮后的回调监听器
	 */
	public interface CdkeyListener {
		void startUseCDKey(String cdkey);
	}
}
