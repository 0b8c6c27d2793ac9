/*
 * Shows teacher entries in one of two layouts: an entry without a picture uses a header layout
 * with round portrait, name and info text, and an entry with a picture shows only that picture.
 * The layout is chosen by the multi-type delegate and the binding branch by the same test repeated
 * in convert. The type string given to the constructor decides whether the info text may grow.
 */
package com.jaltara.yumingshi.ui.activity.study.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.study.bean.TeacherBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {
    private String type;

    public TeacherAdapter(@Nullable List<TeacherBean> data, String type) {
        super(data);
        this.type = type;

        // An empty or null pic gives type 0, the header; any other value gives type 1, the
        // picture.
        setMultiTypeDelegate(new MultiTypeDelegate<TeacherBean>() {
            @Override
            protected int getItemType(TeacherBean userEntity) {
                return TextUtils.isEmpty(userEntity.getPic()) ? 0 : 1;
            }
        });

        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_study_author_header1)
                .registerItemType(1, R.layout.item_study_author_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBean item) {
        // This must stay the same test as the delegate's, or a row would be bound against views
        // its layout lacks.
        switch (TextUtils.isEmpty(item.getPic()) ? 0 : 1) {

            case 0:
                PictureUtlis.loadCircularImageViewHolder(mContext,item.getPortrait(), R.mipmap.ic_default_round,(ImageView) helper.getView(R.id.iv_portrait));
                // The info text is registered as a child-click view, so taps on it go to the
                // host's child-click listener.
                helper.setText(R.id.tv_author, item.getName())
                        .setText(R.id.tv_content, item.getInfo())
                        .addOnClickListener(R.id.tv_content);
                // type must not be null, since equals is called on it; for "header2" the text's
                // maximum height is raised to the screen height.
                if (type.equals("header2")) {
                    ((TextView) helper.getView(R.id.tv_content)).setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels);
                }
                break;

            case 1:
                // Picture rows show only the image, with ic_default_logo as the fallback drawable.
                PictureUtlis.loadImageViewHolderFit(mContext,item.getPic(), R.mipmap.ic_default_logo,(ImageView) helper.getView(R.id.iv_pic));
                break;
        }
    }
}
