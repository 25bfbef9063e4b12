/*
 * Constants that the list holders compare against style values from the server config, grouped by
 * content kind: image-text, image group, live, video, topic and link. System default styles are
 * strings, so they can be matched with equals against the config strings. Most extra custom styles
 * are ints, though the topic group's ExtraStyle4 and ExtraStyle5 are strings. The same value means
 * different styles in different groups: "2" is title and image without summary for link items, but
 * title and label without summary for live items. LinkNewsDefaultStyleHolderTag compares against
 * the LinkStyle constants, while LiveNewsDefaultStyleHolder matches the live value "2" as a
 * literal.
 */
package com.example.cmedia.raw.other;

/**
 * 列表样式常量
 */
public final class ListStyle {

    /**
     * 全局的列表班式
     */
    public static final class TotoalStyle {
        /**
         * 个人中心中左边图片
         */
        public static final String LEFT_IMAGE = "1";
        /**
         * 个人中心中右边图片
         */
        public static final String RIGHT_IMAGE = "2";
    }

    /**
     * 新闻列表样式
     */
    public static final class NewsListStyle {


        /**
         * Image-text list styles: "1" is title with summary, "2" is title only, and "3" is image
         * above text in a single column. Its ExtraCustomStyle defines no values.
         */
        public static class ImgTxtStyle {
            /**
             * 系统定义的列表样式
             */
            public static class SystemDefaultStyle {
                /**
                 * 标题带摘要
                 */
                public static final String TitleWithDes = "1";
                /**
                 * 只显示标题没有摘要
                 */
                public static final String OnlyTitle = "2";


                /**
                 * 上面图片下面文字单栏
                 */
                public static final String ShanShiPinStyle = "3";
            }

            /**
             * 扩展自定义列表样式
             */
            public static class ExtraCustomStyle {

            }
        }

        /**
         * 图组
         */
        public static class GroupImgStyle {
            /**
             * 系统定义的列表样式
             */
            public static class SystemDefaultStyle {
                /**
                 * 标题带摘要加标签全部显示 3图
                 */
                public static final String TitleWithDesLabel = "1";

                /**
                 * 3图 标签无摘要
                 */
                public static final String TitleWidthLabelNoDes = "2";

                /**
                 * 3图只显示标题没有摘要
                 */
                public static final String OnlyTitle = "3";


                /**
                 * 大图新闻
                 */
                public static final String BigImage = "4";
            }

            /**
             * 扩展自定义列表样式
             */
            public static class ExtraCustomStyle {
                /**
                 * 测试样式1
                 */
                public static final int ExtraStyle1 = 1;

                /**
                 * 测试样式2
                 */
                public static final int ExtraStyle2 = 2;

                /**
                 * 测试样式3
                 */
                public static final int ExtraStyle3 = 3;

                /**
                 * 扩展样式4
                 */
                public static final int ExtraStyle4 = 4;
            }
        }


        /**
         * 直播
         */
        public static class LiveStyle {
            /**
             * 系统定义的列表样式
             */
            public static class SystemDefaultStyle {
                /**
                 * 标题带摘要加标签全部显示
                 */
                public static final String TitleWithDesLabel = "1";

                /**
                 * 只显示标题和标签没有摘要
                 */
                public static final String OnlyTitleLabelNoDes = "2";
            }

            /**
             * 扩展自定义列表样式
             */
            public static class ExtraCustomStyle {
                /**
                 * 测试样式1
                 */
                public static final int ExtraStyle1 = 1;

                /**
                 * 左边图片，中间加调整回看按钮 右边提醒按钮
                 */
                public static final int ExtraStyle2 = 2;

                /**
                 * 左边图片，中间加调整回看按钮 右边提醒按钮 导航播放器样式
                 */
                public static final int NavPlayerStyle = 3;
            }
        }

        /**
         * 视频
         */
        public static class VodStyle {
            /**
             * 系统定义的列表样式
             */
            public static class SystemDefaultStyle {
                /**
                 * 标题带摘要加标签全部显示
                 */
                public static final String TitleWithDesLabelNoDuraton = "1";

                /**
                 * 只显示标题和标签没有摘要 和 播放量
                 * 非原来基本样式
                 */
                public static final String OnlyTitleLabelNoDuraton = "2";

                /**
                 * 标题带摘要加播放次数全部显示
                 * 非原来基本样式
                 */
                public static final String TitleWithDesDurationNoLabel = "3";

                /**
                 * 标题,播放量
                 * 非原来基本样式
                 */
                public static final String TitleWithDurationNoLabel = "4";


                /**
                 * 底部视频单独一条的
                 */
                public static final String ShanShiPinVideoStyle = "5";
            }


            /**
             * 扩展自定义列表样式
             */
            public static class ExtraCustomStyle {
                /**
                 * 测试样式1
                 */
                public static final int ExtraStyle1 = 1;


                /**
                 * 样式3
                 */
                public static final int Style3 = 3;
            }
        }


        /**
         * 专题
         */
        public static class TopicStyle {

            /**
             * 系统定义的列表样式
             */
            public static class SystemDefaultStyle {
                /**
                 * 标题带摘要
                 */
                public static final String TitleWithDes = "1";

                /**
                 * 只显示标题没有摘要
                 */
                public static final String OnlyTitle = "2";
            }


            /**
             * 扩展自定义列表样式  左边图片 + 右边中间标题
             */
            public static class ExtraCustomStyle {
                /**
                 * 左边图片 + 右边中间标题
                 */
                public static final int ExtraStyle1 = 1;

                /**
                 * 发现页 专题 扩展样式
                 */
                public static final int ExtraStyle2 = 2;
                /**
                 * 个人中心 收藏夹 专题扩展样式
                 */
                public static final int ExtraStyle3 = 3;

                /**
                 * 5x2
                 */
                public static final String ExtraStyle4 = "4";

                /**
                 * 个人中心样式5 图片放在左边一行  时政新闻
                 */
                public static final String ExtraStyle5 = "5";
            }
        }

        /**
         * 第三方新闻列表
         */
        public static class LinkStyle {
            /**
             * 系统定义的列表样式
             */
            public static class SystemDefaultStyle {
                /**
                 * 标题带摘要
                 */
                public static final String TitleWitdhImgDes = "1";

                /**
                 * 标题带去摘要
                 */
                public static final String TitleWitdhImgNoDes = "2";

                /**
                 * 没有摘要
                 * 和IOS 样式 一一对应
                 */
                public static final String OnlyTitle = "3";

            }


            /**
             * 扩展自定义列表样式
             */
            public static class ExtraCustomStyle {


            }
        }
    }
}
