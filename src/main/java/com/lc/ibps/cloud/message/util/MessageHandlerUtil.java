/*
 * Fetches the list of message-queue handlers registered in the application context under the bean
 * name messageHandlerList and returns it cast to a typed handler list.
 */
package com.lc.ibps.cloud.message.util;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.core.model.Message;

import java.util.List;

public class MessageHandlerUtil {

    /**
     * 获取处理程序的列表。
     *
     * @return 消息处理程序列表
     */
    @SuppressWarnings("unchecked")
    public static List<IMessageQueueHandler<Message<?>>> getHanlerList() {
        return (List<IMessageQueueHandler<Message<?>>>) AppUtil.getBean("messageHandlerList");
    }

}
