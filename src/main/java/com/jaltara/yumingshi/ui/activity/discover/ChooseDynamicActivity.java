/*
 * Shows a notice screen whose text ResourceController fetches under a fixed key, and routes its
 * three buttons to publishing screens. The release button opens ReleaseDynamicActivity. The other
 * two open CreateAlbumActivity with type "create" or "upload_choose".
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;

public class ChooseDynamicActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "个人秀");
        tvTitle.setText("个人秀发布须知");
        ResourceController.getInstance(mContext).getResource("个人秀发布须知",
                new ResourceController.MResourceListener() {
                    @Override
                    public void getSuccess(String[] res) {
                        // Only the first returned string is shown.
                        tvContent.setText(res[0]);
                    }
                });
    }

    @OnClick({R.id.btn_release, R.id.btn_1, R.id.btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_release:
                startActivity(new Intent(mContext, ReleaseDynamicActivity.class));
                break;
            case R.id.btn_1:
                Intent intent = new Intent(mContext, CreateAlbumActivity.class);
                intent.putExtra("type", "create");
                startActivity(intent);
                break;
            case R.id.btn_2:
                Intent albumintent = new Intent(mContext, CreateAlbumActivity.class);
                albumintent.putExtra("type", "upload_choose");
                startActivity(albumintent);
                break;

        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_choose_dynamic;
    }
}
