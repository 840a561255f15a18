/*
 * Search screen header with two tab labels, one for tutorials and one for guitar, plus a text
 * field and a search button. The selected tab is marked by a bottom underline drawable, and the
 * guitar tab starts selected. It builds no presenter.
 */
package com.zenmerix.dongjianpu.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;

public class SearchFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.fragment_search_jiao_cheng)
    TextView jiaoCheng;
    @BindView(R.id.fragment_search_guitar)
    TextView guitar;
    @BindView(R.id.fragment_search_edit)
    EditText edit;
    @BindView(R.id.fragment_search_search)
    Button search;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public BasePresenter buildPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initedView();
    }

    private void initedView() {
        // Guitar is both flagged selected and drawn with its underline, so the flag and the
        // drawable agree from the start.
        guitar.setSelected(true);
        seleted(guitar);
        seletedEdit(edit);
        jiaoCheng.setOnClickListener(this);
        guitar.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_search_jiao_cheng:
                // Tapping the tab that is already selected does nothing. Otherwise the selection
                // flag and the underline both move from the other tab to this one.
                if (!jiaoCheng.isSelected()){
                    guitar.setSelected(false);
                    noSeleted(guitar);
                    jiaoCheng.setSelected(true);
                    seletedJiaoCheng(jiaoCheng);
                }
                break;
            case R.id.fragment_search_guitar:
                if (!guitar.isSelected()){
                    jiaoCheng.setSelected(false);
                    noSeleted(jiaoCheng);
                    guitar.setSelected(true);
                    seleted(guitar);
                }
                break;
        }
    }

    /**
     * The tutorial underline is the drawable's minimum width by half its height. For a 40×10
     * drawable that gives a 40×5 line.
     */
    public void seletedJiaoCheng(TextView view) {
        Drawable nav_up=getResources().getDrawable(R.drawable.blue);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight()/2);
        view.setCompoundDrawables(null,null,null, nav_up);
    }

    public void seleted(TextView view) {
        Drawable nav_up=getResources().getDrawable(R.drawable.blue);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth()*3/2, nav_up.getMinimumHeight()/2);
        view.setCompoundDrawables(null,null,null, nav_up);
    }

    public void seletedEdit(EditText view) {
        Drawable nav_up=getResources().getDrawable(R.mipmap.search_little);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth()*3, nav_up.getMinimumHeight()*3);
        view.setCompoundDrawables(nav_up,null,null,null);
    }

    public void noSeleted(TextView view) {
        // Clears every compound drawable on the view, which removes the underline.
        view.setCompoundDrawables(null,null,null, null);
    }
}
