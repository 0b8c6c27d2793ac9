/*
 * Shows a two-level, expandable video catalogue in one of two modes chosen by the "type" argument:
 * TYPE_1 builds it from parcelled catalogue beans and a course id, TYPE_2 starts empty and
 * requests the group's file list. generateData returns the first-level beans with their
 * second-level videos attached as sub-items, and the adapter expands or collapses those rows. A
 * tap on a video comes back through onClick: in TYPE_1 the hosting StudyInfoActivity is told to
 * switch and a purchase screen may open, in TYPE_2 a new StudyInfoActivity is started. jumpRefresh
 * lets the host mark another video as current, and responses coded 443 replace the catalogue and
 * fill nameIdBean.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.study.adapter.StudyInfoVideoAdapter;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyInfoVideo1Bean;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyInfoVideo2Bean;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoBean;
import com.jaltara.yumingshi.ui.activity.study.group.BuyCourseActivity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyInfoVideoFragment extends BaseFragment implements StudyInfoVideoAdapter.OnItemClickListen{
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private StudyInfoVideoAdapter adapter;
    /**
     * Rows given to the adapter; set in initData and later cleared and refilled in place by
     * requestSuccess.
     */
    private ArrayList<MultiItemEntity> list;
    private String type;

    /**
     * First-level beans; generateData attaches their second-level videos to them as sub-items.
     */
    private ArrayList<StudyInfoVideo1Bean> studyInfoVideo1Beans = new ArrayList<>();
    /**
     * TYPE_1 and TYPE_2 are compared with the "type" argument in initData and onClick.
     */
    public static final String TYPE_1 = "课程目录";
    public static final String TYPE_2 = "群文件";
    @BindView(R.id.tv_video_num)
    TextView tvVideoNum;

    /**
     * Counted once in initAdapter from the rows present at that moment.
     */
    int videoNum;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    /**
     * In TYPE_1 this is the id of the video currently playing, compared in onClick and replaced by
     * jumpRefresh; in TYPE_2 it is empty.
     */
    private String courseId;
    /**
     * Compared with myUserId in onClick; when they match, the viewer is treated as having full
     * access.
     */
    private String authorAccount = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_info_video, null);
        unbinder = ButterKnife.bind(this, view);
        // initData touches clTop and, through initAdapter, recyclerView and tvVideoNum, so it must
        // run after binding.
        initData();

        return view;

    }

    private void initData() {
        type = getArguments().getString("type");
        String ids = getArguments().getString("groupId", "");
        // Keeps only the text before the first "_" (for example "57_group" becomes "57"); an empty
        // id is left as it is.
        if (!TextUtils.isEmpty(ids))
            ids = ids.split("_")[0];
        // type must be TYPE_1 or TYPE_2, because initAdapter needs list and only these two
        // branches set it.
        switch (type) {
            case TYPE_1://课程目录
                studyInfoVideo1Beans.clear();
                studyInfoVideo1Beans.addAll(
                        (Collection<? extends StudyInfoVideo1Bean>)
                                getArguments().<StudyInfoVideo1Bean>getParcelableArrayList("studyInfoVideo1Beans"));

                // The same "studyInfoVideo1Beans" argument also feeds the copy above, and
                // generateData adds sub-items to the beans it receives.
                list = generateData(getArguments().getParcelableArrayList("studyInfoVideo1Beans"));
                courseId = getArguments().getString("CourseId");
                authorAccount = getArguments().getString("authorAccount");
                clTop.setVisibility(View.VISIBLE);
                break;
            case TYPE_2://群文件
                list = new ArrayList<>();
                courseId = "";
                // Rows for this mode arrive later; until then the adapter shows an empty list.
                requestHandleArrayList.add(requestAction.p_learbar_GroupfileList(this, ids));
                clTop.setVisibility(View.GONE);
                break;
        }
        initAdapter();
    }

    private void initAdapter() {
        // courseId is handed to the adapter so that it can mark the video that is currently
        // playing.
        adapter = new StudyInfoVideoAdapter(list, courseId, this);
        // One span in total: type 1 rows take 1 span and every other row takes getSpanCount(), so
        // with a span count of 1 all rows are full width.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        return 1;
                    default:
                        return manager.getSpanCount();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        // Expanding first means the second-level rows (type 1) are in list when they are counted
        // below.
        adapter.expandAll();

        //获取视频总数
        videoNum = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemType() == 1) {
                videoNum++;
            }
        }

        //折叠所有父类item
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemType() == 0) {
                adapter.collapse(i);
            }
        }
        // After everything is collapsed, only the first group is opened again.
        adapter.expand(0);


        // Fills the Study_video format string with the number of videos counted above.
        tvVideoNum.setText(String.format(getString(R.string.Study_video), videoNum));
    }

    /**
     * 生成一级和二级目录数据
     */
    private ArrayList<MultiItemEntity> generateData(ArrayList<StudyInfoVideo1Bean> studyInfoVideo1Bean) {
        // Mutates the given beans; contains() skips children already attached, so calling it again
        // on the same beans does not duplicate them, and the returned list holds only first-level
        // beans.
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        for (int i = 0; i < studyInfoVideo1Bean.size(); i++) {
            for (int j = 0; j < studyInfoVideo1Bean.get(i).studyInfoVideo2Beans.size(); j++) {
                StudyInfoVideo2Bean studyInfoVideo2Bean = studyInfoVideo1Bean.get(i).studyInfoVideo2Beans.get(j);
                List<StudyInfoVideo2Bean> subItems = studyInfoVideo1Bean.get(i).getSubItems();
                if (subItems == null || !subItems.contains(studyInfoVideo2Bean))
                    studyInfoVideo1Bean.get(i).addSubItem(studyInfoVideo2Bean);
            }
        }
        list.addAll(studyInfoVideo1Bean);
        return list;
    }


    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            case 443:
                // Builds nameIdBean from the "课程信息" object; getNameIdBean returns null until a 443
                // response has arrived.
                JSONObject jsonObject = JSONUtlis.getJSONObject(response, "课程信息");
                nameIdBean = new NameIdBean();
                nameIdBean.setTypeName(JSONUtlis.getString(jsonObject, "视频类别"));
                nameIdBean.setTypeId(JSONUtlis.getString(jsonObject, "视频类别id"));
                nameIdBean.setCourseName(JSONUtlis.getString(jsonObject, "课程名称"));
                nameIdBean.setCourseId(JSONUtlis.getString(jsonObject, "课程id"));

                String dataJson = JSONUtlis.getString(response, "目录视频详情");
                studyInfoVideo1Beans.clear();
                // "目录视频详情" is read as a string and parsed by Gson into a list of first-level
                // beans.
                studyInfoVideo1Beans.addAll(new Gson().fromJson(dataJson, new TypeToken<List<StudyInfoVideo1Bean>>() {
                }.getType()));
                // Cleared and refilled rather than replaced, because the adapter was constructed
                // with this list object.
                list.clear();
                list.addAll(generateData(studyInfoVideo1Beans));
                adapter.notifyDataSetChanged();
                adapter.expand(0);
                break;

        }
    }

    /**
     * Returns null until requestSuccess has handled a 443 response.
     */
    public NameIdBean getNameIdBean() {
        return nameIdBean;
    }

    private NameIdBean nameIdBean;

    /**
     * Inner holder for the category and course names and ids taken from a 443 response.
     */
    public class NameIdBean {
        private String typeName;
        private String typeId;

        private String courseName;
        private String courseId;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(StudyInfoVideo2Bean studyInfoVideo2Bean) {
        switch (type) {
            case TYPE_1://课程目录
                // Tapping the video that is already current only shows a toast.
                if (studyInfoVideo2Bean.getVideoId().equals(courseId)) {
                    MToast.showToast("当前正在播放");
                } else {
                    //通知所在Activity切换视频
                    StudyInfoActivity studyInfoActivity = (StudyInfoActivity) getActivity();
                    studyInfoActivity.jumpRefresh(studyInfoVideo2Bean.getVideoId());

                    // Both flags are true only for the value "是"; when myUserId equals
                    // authorAccount they are forced true, so the author never reaches the purchase
                    // screen.
                    boolean isFree = "是".equals(studyInfoVideo2Bean.isFree());
                    boolean isBuy = "是".equals(studyInfoVideo2Bean.getIsBuy());
                    if (myUserId.equals(authorAccount)) {
                        isFree = true;
                        isBuy = true;
                    }
                    // The host has already been told to switch before this check, so the purchase
                    // screen opens on top of it only for items that are neither free nor bought.
                    if (!isFree && !isBuy) {
                        startActivity(new Intent(mContext, BuyCourseActivity.class)
                                .putExtra("title", studyInfoVideo2Bean.getVideoName())
                                .putExtra("money1", studyInfoVideo2Bean.getPrice1())
                                .putExtra("money2", studyInfoVideo2Bean.getPrice2())
                                .putExtra("courseId", studyInfoVideo2Bean.getVideoId())
                                .putExtra("giveType", studyInfoVideo2Bean.getGiveType())
                                .putExtra("giveMoney", studyInfoVideo2Bean.getGiveMoney())
                        );
                    }
                }

                break;
            case TYPE_2://群文件
                // TYPE_2 opens a fresh StudyInfoActivity with a StudyVideoBean built from the
                // tapped file's fields.
                Intent intent = new Intent(mContext, StudyInfoActivity.class);
                intent.putExtra("StudyVideoBean", new StudyVideoBean(
                        studyInfoVideo2Bean.getVideoId(),
                        studyInfoVideo2Bean.getVideoUrl(),
                        studyInfoVideo2Bean.getVideoPic(),
                        studyInfoVideo2Bean.getVideoType(),
                        studyInfoVideo2Bean.getVideoName(),
                        studyInfoVideo2Bean.getAuthorName(),
                        studyInfoVideo2Bean.getAuthorAccount()
                ));
                startActivity(intent);
                break;
        }
    }

    public void jumpRefresh(String videoId) {
        // Updating courseId makes the "currently playing" check in onClick use the new id as well.
        courseId = videoId;
        adapter.setVideoId(videoId);
        adapter.notifyDataSetChanged();
    }
}
