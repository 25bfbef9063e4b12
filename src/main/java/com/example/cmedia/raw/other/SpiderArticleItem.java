/*
 * Plain data holder for an article record, with public fields filled from JSON and nested bean
 * classes for the nested objects it carries. Under Gson, a field name serves as its JSON key
 * unless a SerializedName annotation says otherwise, so each field must match its key exactly,
 * including case. Primitive fields keep 0 or false when a key is absent. The List<?> and Object
 * fields accept values without binding them to any declared class.
 */
package com.example.cmedia.raw.other;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpiderArticleItem {

    public int  id;
    public int  articleId;
    public String  title;
    public String  publishdate;
    public String  keyword;
    public String  url;
    public String  logo;
    public int  hitCount;
    public int  commentCount;
    public int  type;
    public String  description;
    public String  goodsID;
    public int  image_counts;
    public String  addTime;
    public String  modifyTime;
    public int  secondType;
    public int  ReferType;
    public int  ReferSourceID;
    public String  ReferName;
    public String  cCode;
    public String  prop4;
    public String  addUser;
    public String  catalogId;
    public String  catalogInnerCode;
    public String  favorTag;
    public String  redirectUrl;
    public int  commentCount_format;
    /**
     * publishDate and publishdate are separate keys because matching is case-sensitive. The same
     * holds for Author and author, AddUser and addUser, ReferType and referType, and ReferName and
     * refername.
     */
    public String  publishDate;
    public int  hitCount_format;
    public String  videoId;
    public String  linkType;
    public int  isVideo;
    public int  followCount;
    public String  AddUser;
    public int  audioCount;
    public int  interactionCount_format;
    public String  publishDate_format;
    public AppCustomParamsBean  AppCustomParams;
    public CustomColumnsBean customColumns;
    public int  shareCount;
    public String  SourceImage;
    public int  videoCount;
    public String  vid;
    public String  liveUrl;
    public String  isOpenVirtualHitCount;
    public String  Author;
    public String  author;
    public String  authorId;
    public int  status;
    public int  site_id;
    public int  shareCount_format;
    public String  Attribute;
    public String  vrType;
    public int  virtualHitCount;
    public int  interactionCount;
    public SpiderInfoBean spiderInfo;
    public PraiseInfoBean praiseInfo;
    public SubscripInfoBean subscripInfo;
    public int  supportCount;
    public int  supportCount_format;
    public String  subTitle;
    public String commentFlag;
    public String isBarrage;
    public String isComment;
    public int  duration;
    public String  poster;
    /**
     * These lists declare no element type, so Gson fills them with its default maps, lists,
     * strings and numbers.
     */
    public List<?> video;
    public String  summary;
    public String  introduction;
    public List<?> liveVideo;
    public int  resuourceId;
    public int  isAdvertisement;
    public List<?> vrUrl;
    public List<?> image;
    public String  specialLogo;
    public int  liveVideoCount;
    public List<?> label;
    public String  shortTitle;
    public List<?> liveAudio;
    public List<?> specialArticleList;
    public String  listTitle;
    public String  textFlag;
    public String  barrageFlag;
    public int  liveActivityCount;
    public String  liveActivityFlag;
    public String  refername;
    public int  referType;
    public String  adDownload;
    public String  catalogname;
    public String  DownlineDate;
    public String  publishdate_format;
    public List<?> classifyId;
    public String  referTarget;
    public String  workFlowId;
    public String  workflowUser;
    public String  auditId;

    /**
     * The bean classes are static so Gson can construct them without an enclosing
     * SpiderArticleItem instance.
     */
    public static class AppCustomParamsBean {

        public static class MovieBean {
        }

        public static class CustomStyleBean {

            public List<ImgSizeBean> imgSize;
            public int  type;
            public List<String> imgPath;

            public static class ImgSizeBean {

                /**
                 * SerializedName is needed because keys such as 1_1 start with a digit and cannot
                 * be Java field names. Each ratio field takes the value under its key.
                 */
                @SerializedName("1_1")
                public String ratio1_1;
                @SerializedName("4_3")
                public String ratio4_3;
                @SerializedName("16_9")
                public String ratio16_9;
                @SerializedName("12_5")
                public String ratio12_5;
                @SerializedName("9_2")
                public String ratio9_2;
            }
        }
    }

    public static class CustomColumnsBean {
    }

    /**
     * Nested user profile record. Several of its fields, such as userImage, userName and
     * userNickName, share names with those in Spider.
     */
    public static class SpiderInfoBean {


        public List<?>  attributes;
        public String backgroundImageUrl;
        public String communityId;
        public Object authorLabel;
        public Object roleList;
        public long  newDynamicTime;
        public String tenantId;
        public int  articleNumber;
        public int  readNumber;
        public Object structureUserList;
        public Object loginUserId;
        public long  disableDeadlineTime;
        public String  userId;
        public String sortNo;
        public Object loginUserName;
        public boolean  attention;
        public String  newDynamicId;
        public String newDynamicContent;
        public String mobile;
        public int  fansNumber;
        public String userImage;//头像
        public String userName;
        public String userAccount;//账号
        public long  createTime;
        public Object  attentionedUserId;
        public String description;
        public Object attentionTime;
        public String businessId;
        public Object  attentionId;
        public int  dynamicNumber;
        public int  status;


        public int  attentionNumber;
        public int  recommendedStatus;
        public int  userType;
        public Object fansMessageId;
        public long  updateTime;
        public String userNickName;
        public Object password;


        /**
         * image_counts also appears on the outer item, and each is filled from its own object's
         * key.
         */
        public int image_counts;



    }

    /**
     * PraiseInfoBean and SubscripInfoBean share the same shape, an id and a flag, both kept as
     * strings.
     */
    public static class PraiseInfoBean {
        public String id;
        public String flag;
    }

    public static class SubscripInfoBean {
        public String id;
        public String flag;
    }
}
