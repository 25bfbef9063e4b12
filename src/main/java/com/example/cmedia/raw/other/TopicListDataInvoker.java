package com.example.cmedia.raw.other;

/**
 * Loads a topic's page of articles with its components, or an article of a topic with its
 * components; both answers are read by a new TopicDetailDataReciver and go to the callback.
 */
public class TopicListDataInvoker extends BaseDataInvoker {

    public TopicListDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> dataInvokeCallBack) {
        dataReciver = new BaseNewsListDataReciver(dataInvokeCallBack);
    }

    public void getTopicDetailById(String topicId, int page, int perPage) {
        DataInvokeUtil.getTopicDetailById(topicId, page, perPage, dataReciver, new TopicDetailDataReciver());
    }

    /**
     * The same arguments as NewsDetailInvoker.getArticleById; page and perPage are not sent, the
     * detail answer has no pages.
     */
    public void getArticleById(String articleId, String userId, String parentId, int page, int perPage) {
        DataInvokeUtil.getArticleById(articleId, userId, parentId, 1, 1, dataReciver, new TopicDetailDataReciver());
    }
}
