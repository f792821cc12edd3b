/*
 * A WebView that forwards scroll changes to one listener and reports when vertical over-scroll
 * reaches the top or bottom of the page; a listener must be set before scrolling starts.
 */
package com.solsavio.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class GrScrollWebView extends WebView {
	public OnScrollChangeListener listener;

    public GrScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GrScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GrScrollWebView(Context context) {
        super(context);
    }


    @Override
    protected void onScrollChanged(int l,int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        listener.onScrollChanged(l,t,oldl,oldt);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // At scrollY 0 only onPageTop fires; a vertical clamp at a nonzero offset, such as at the
        // bottom edge, fires onPageEnd instead.
        if (scrollY==0){
            listener.onPageTop();
        }
        if(clampedY!= false && scrollY!=0){
            listener.onPageEnd();
        }

    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener listener){
    	this.listener = listener;
    }
    public interface OnScrollChangeListener{
        public void onScrollChanged(int l, int t, int oldl, int oldt);
        public void onPageEnd();
        public void onPageTop();
    }

}
