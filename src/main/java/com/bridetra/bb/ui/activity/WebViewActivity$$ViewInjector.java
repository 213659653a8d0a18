/*
 * Binds the views of WebViewActivity. inject sets the webView and web_title fields and routes
 * debounced clicks on btn_back to quickBacl. btn_back is never stored in a field.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.bridetra.res.R;

// Generated code from Butterknife. Do not modify!
public class WebViewActivity$$ViewInjector {
  public static void inject(Finder finder, final com.bridetra.bb.ui.activity.WebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'web_title'");
    target.web_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_back, "method 'quickBacl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.quickBacl(view);
        }
      });
  }

  /**
   * Only the two fields are cleared; the back button keeps its listener.
   */
  public static void reset(com.bridetra.bb.ui.activity.WebViewActivity target) {
    target.webView = null;
    target.web_title = null;
  }
}
