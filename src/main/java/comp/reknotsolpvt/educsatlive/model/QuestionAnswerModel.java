/*
 * Holds 24 string fields, each with a getter and setter, filled from a JSON list by Gson and
 * passed between Android components as a Parcelable. The CREATOR rebuilds an instance through the
 * protected Parcel constructor, which must read the strings in exactly the order writeToParcel
 * writes them. Those two methods are the only place that order is kept.
 */
package comp.reknotsolpvt.educsatlive.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionAnswerModel implements Parcelable {
    public static final Creator<QuestionAnswerModel> CREATOR = new Creator<QuestionAnswerModel>() {
        @Override
        public QuestionAnswerModel createFromParcel(Parcel in) {
            return new QuestionAnswerModel(in);
        }

        @Override
        public QuestionAnswerModel[] newArray(int size) {
            return new QuestionAnswerModel[size];
        }
    };
    /**
     * Every value here is a String, including ones that look numeric, so callers must parse them
     * themselves. qburl is declared last in this list, but in the parcel it comes right after qb.
     */
    String id, title, titleurl, qa, qaurl, qb, qc, qcurl, qd, qdurl, qans, qmark, qpenalty, qdesc, qDescImgUrl, answerGiven,startDate,endDate,qburl;

    public String getBtdur() {
        return btdur;
    }

    public void setBtdur(String btdur) {
        this.btdur = btdur;
    }

    public String getIscorrect() {
        return iscorrect;
    }

    public void setIscorrect(String iscorrect) {
        this.iscorrect = iscorrect;
    }

    public String getIsdue() {
        return isdue;
    }

    public void setIsdue(String isdue) {
        this.isdue = isdue;
    }

    /**
     * These five fields, btdur through bttitle, also come last in the parcel, after answerGiven,
     * in this same order.
     */
    String btdur,iscorrect,isdue,userRank,bttitle;

    public String getBttitle() {
        return bttitle;
    }

    public void setBttitle(String bttitle) {
        this.bttitle = bttitle;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getQburl() {
        return qburl;
    }

    public void setQburl(String qburl) {
        this.qburl = qburl;
    }

    public String getAnswerGiven() {
        return answerGiven;
    }

    public void setAnswerGiven(String answerGiven) {
        this.answerGiven = answerGiven;
    }

    /**
     * Static accessor for the same CREATOR instance; it adds nothing beyond the public field.
     */
    public static Parcelable.Creator<QuestionAnswerModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * A Parcel has no keys, so the strings are read by position. Reading one out of turn shifts
     * values into the wrong fields: for example, reading qc before qburl would put qburl's value
     * (written seventh) into qc and qc's value into qburl.
     */
    protected QuestionAnswerModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        titleurl = in.readString();
        qa = in.readString();
        qaurl = in.readString();
        qb = in.readString();
        // qburl is read here, between qb and qc, to match writeToParcel rather than its place in
        // the field declarations.
        qburl = in.readString();
        qc = in.readString();
        qcurl = in.readString();
        qd = in.readString();
        qdurl = in.readString();
        qans = in.readString();
        qmark = in.readString();
        qpenalty = in.readString();
        // startDate and endDate sit between qpenalty and qdesc in the stream, and both sides must
        // keep them there.
        startDate = in.readString();
        endDate = in.readString();
        qdesc = in.readString();
        qDescImgUrl = in.readString();
        answerGiven = in.readString();
        btdur = in.readString();
        iscorrect = in.readString();
        isdue = in.readString();
        userRank = in.readString();
        bttitle = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleurl() {
        return titleurl;
    }

    public void setTitleurl(String titleurl) {
        this.titleurl = titleurl;
    }

    public String getQa() {
        return qa;
    }

    public void setQa(String qa) {
        this.qa = qa;
    }

    public String getQaurl() {
        return qaurl;
    }

    public void setQaurl(String qaurl) {
        this.qaurl = qaurl;
    }

    public String getQb() {
        return qb;
    }

    public void setQb(String qb) {
        this.qb = qb;
    }

    public String getQc() {
        return qc;
    }

    public void setQc(String qc) {
        this.qc = qc;
    }

    public String getQcurl() {
        return qcurl;
    }

    public void setQcurl(String qcurl) {
        this.qcurl = qcurl;
    }

    public String getQd() {
        return qd;
    }

    public void setQd(String qd) {
        this.qd = qd;
    }

    public String getQdurl() {
        return qdurl;
    }

    public void setQdurl(String qdurl) {
        this.qdurl = qdurl;
    }

    public String getQans() {
        return qans;
    }

    public void setQans(String qans) {
        this.qans = qans;
    }

    public String getQmark() {
        return qmark;
    }

    public void setQmark(String qmark) {
        this.qmark = qmark;
    }

    public String getQpenalty() {
        return qpenalty;
    }

    public void setQpenalty(String qpenalty) {
        this.qpenalty = qpenalty;
    }

    public String getQdesc() {
        return qdesc;
    }

    public void setQdesc(String qdesc) {
        this.qdesc = qdesc;
    }

    public String getqDescImgUrl() {
        return qDescImgUrl;
    }

    public void setqDescImgUrl(String qDescImgUrl) {
        this.qDescImgUrl = qDescImgUrl;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as the Parcel constructor reads
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(titleurl);
        dest.writeString(qa);
        dest.writeString(qaurl);
        dest.writeString(qb);
        // qburl goes out seventh, after qb, which is the slot the constructor reads it from.
        dest.writeString(qburl);
        dest.writeString(qc);
        dest.writeString(qcurl);
        dest.writeString(qd);
        dest.writeString(qdurl);
        dest.writeString(qans);
        dest.writeString(qmark);
        dest.writeString(qpenalty);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(qdesc);
        dest.writeString(qDescImgUrl);
        dest.writeString(answerGiven);
        dest.writeString(btdur);
        dest.writeString(iscorrect);
        dest.writeString(isdue);
        dest.writeString(userRank);
        // bttitle is the last value written and read, so a new field has to be appended to both
        // this method and the constructor together.
        dest.writeString(bttitle);

    }
}
