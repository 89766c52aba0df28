// Stand-in for the B4A runtime (outside code that no registry serves): string helpers.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class StringUtils {
	/** The height the text takes in the label, wrapped to the width AddView gave it. */
	public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
		int width = label.getLayoutParams().width - label.getPaddingLeft() - label.getPaddingRight();
		return StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), Math.max(width, 0))
				.setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(false).build().getHeight();
	}

	public String EncodeUrl(String url, String charset) throws java.io.UnsupportedEncodingException {
		return URLEncoder.encode(url, charset);
	}

	public String DecodeUrl(String url, String charset) throws java.io.UnsupportedEncodingException {
		return URLDecoder.decode(url, charset);
	}
}
