/*
 * Wraps plain text in SpannableStrings that carry an underline and, on request, a foreground
 * colour; callers chain createSpannable with setColor.
 */
package com.weldatra.paysdk.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

public class SpanUtil {

	/** The whole text underlined, as a link. */
	public static CharSequence getSpanText(String text) {
		// A null text throws here, since its length is read first.
		return createSpannable(text, 0, text.length());
	}

	public static CharSequence applySpan(String text) {
		return getSpanText(text);
	}

	/** The text with [start, end) underlined. */
	public static SpannableString createSpannable(String text, int start, int end) {
		SpannableString span = new SpannableString(text);
		// EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of [start, end) out of the span.
		span.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/** Colours [start, end) of the given text and returns the same object. */
	public static SpannableString setColor(SpannableString span, int color, int start, int end) {
		span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
}
