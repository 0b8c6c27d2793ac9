/*
 * Holds one ordered item plus the text, star count and picture list of a review about it.
 * getCommentBean copies only the goods fields of an existing item into a new instance. The review
 * fields therefore start as null text and pictures and zero stars until they are set.
 */
package com.jaltara.yumingshi.ui.activity.comment.bean;

import com.jaltara.yumingshi.bean.GoodsBean;

import java.util.List;

public class CommentBean extends GoodsBean {
    private String comment;
    private int startNum;
    private List<String> commentPic;
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public List<String> getCommentPic() {
        return commentPic;
    }

    public void setCommentPic(List<String> commentPic) {
        this.commentPic = commentPic;
    }

    /**
     * Copies field by field into a fresh object rather than casting, so any goods field not listed
     * here stays at its default.
     */
    public static CommentBean getCommentBean(GoodsBean bean) {
        CommentBean commentBean = new CommentBean();
        commentBean.setId(bean.getId());
        commentBean.setGoodsId(bean.getGoodsId());
        commentBean.setGoodsName(bean.getGoodsName());
        commentBean.setGoodsNum(bean.getGoodsNum());
        commentBean.setGoodsSpec(bean.getGoodsSpec());
        commentBean.setGoodsPrice(bean.getGoodsPrice());
        commentBean.setGoodsPic(bean.getGoodsPic());
        return commentBean;
    }
}
