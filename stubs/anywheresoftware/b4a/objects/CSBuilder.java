// Stand-in for the B4A runtime (outside code that no registry serves): builds styled text. Each
// style call opens a span that PopAll closes at the end of the text appended since.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	private final ArrayList<Object> spans = new ArrayList<Object>();
	private final ArrayList<Integer> starts = new ArrayList<Integer>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		spans.clear();
		starts.clear();
		return this;
	}

	private CSBuilder open(Object span) {
		spans.add(span);
		starts.add(getObject().length());
		return this;
	}

	public CSBuilder Color(int color) {
		return open(new ForegroundColorSpan(color));
	}

	public CSBuilder Typeface(android.graphics.Typeface typeface) {
		return open(new TypefaceSpan(typeface));
	}

	/** Size in dip. */
	public CSBuilder Size(int size) {
		return open(new AbsoluteSizeSpan(size, true));
	}

	public CSBuilder Append(CharSequence text) {
		getObject().append(text);
		return this;
	}

	public CSBuilder PopAll() {
		for (int i = spans.size() - 1; i >= 0; i--)
			getObject().setSpan(spans.get(i), starts.get(i), getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spans.clear();
		starts.clear();
		return this;
	}
}
