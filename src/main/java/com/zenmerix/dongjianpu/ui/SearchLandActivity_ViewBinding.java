/*
 * Binds the same eighteen search-screen views as the portrait binding, this time into a
 * SearchLandActivity. Every resource id matches the one used for SearchActivity, so any layout
 * inflated by SearchLandActivity must define all of these ids with the same view classes. The
 * constructor fills the fields and unbind nulls them. After that the binding is spent, and calling
 * unbind again throws.
 */
package com.zenmerix.dongjianpu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zenmerix.dongjianpu.R;

public class SearchLandActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the binding as already
   * cleared.
   */
  private SearchLandActivity target;

  /**
   * Finds views under the window decor view, so call it only after setContentView has run in the
   * activity.
   */
  public SearchLandActivity_ViewBinding(SearchLandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is searched from source, so passing a subtree instead of the whole window limits
   * which views can be found.
   */
  public SearchLandActivity_ViewBinding(SearchLandActivity target, View source) {
    this.target = target;

    // Throws during construction if the id is missing or the view is not a TextView; the quoted
    // "field 'jiaoCheng'" text appears in that exception.
    target.jiaoCheng = Utils.findRequiredViewAsType(source, R.id.fragment_search_jiao_cheng, "field 'jiaoCheng'", TextView.class);
    target.guitar = Utils.findRequiredViewAsType(source, R.id.fragment_search_guitar, "field 'guitar'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.fragment_search_edit, "field 'edit'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.fragment_search_search, "field 'search'", Button.class);
    target.history_one = Utils.findRequiredViewAsType(source, R.id.fragment_search_history_one, "field 'history_one'", TextView.class);
    target.history_two = Utils.findRequiredViewAsType(source, R.id.fragment_search_history_two, "field 'history_two'", TextView.class);
    target.history_three = Utils.findRequiredViewAsType(source, R.id.fragment_search_history_three, "field 'history_three'", TextView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.fragment_search_no_content, "field 'noContent'", LinearLayout.class);
    // Ranking list: the pull-to-refresh wrapper and the RecyclerView inside it are bound
    // separately, and the results list below is bound the same way.
    target.paiHangRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_search_pai_hang_refreshLayout, "field 'paiHangRefreshLayout'", PullToRefreshLayout.class);
    target.paiHangRecycle = Utils.findRequiredViewAsType(source, R.id.fragment_search_pai_hang_recycle_view, "field 'paiHangRecycle'", RecyclerView.class);
    target.contentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_search_content_refreshLayout, "field 'contentRefreshLayout'", PullToRefreshLayout.class);
    target.contentRecycle = Utils.findRequiredViewAsType(source, R.id.fragment_search_content_recycle_view, "field 'contentRecycle'", RecyclerView.class);
    target.noSearchContain = Utils.findRequiredViewAsType(source, R.id.fragment_search_no_search, "field 'noSearchContain'", LinearLayout.class);
    target.searchContain = Utils.findRequiredViewAsType(source, R.id.fragment_search_search_content, "field 'searchContain'", LinearLayout.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.fragment_search_result, "field 'searchResult'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.fragment_search_back, "field 'back'", ImageView.class);
    target.zongge = Utils.findRequiredViewAsType(source, R.id.fragment_search_zong_he, "field 'zongge'", TextView.class);
    target.liu = Utils.findRequiredViewAsType(source, R.id.fragment_search_liu, "field 'liu'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, which makes the null check a one-shot
    // guard: the first call succeeds and any later call throws IllegalStateException.
    SearchLandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each assignment mirrors one in the constructor; a field added there must also be cleared
    // here so the activity does not keep the view.
    target.jiaoCheng = null;
    target.guitar = null;
    target.edit = null;
    target.search = null;
    target.history_one = null;
    target.history_two = null;
    target.history_three = null;
    target.noContent = null;
    target.paiHangRefreshLayout = null;
    target.paiHangRecycle = null;
    target.contentRefreshLayout = null;
    target.contentRecycle = null;
    target.noSearchContain = null;
    target.searchContain = null;
    target.searchResult = null;
    target.back = null;
    target.zongge = null;
    target.liu = null;
  }
}
