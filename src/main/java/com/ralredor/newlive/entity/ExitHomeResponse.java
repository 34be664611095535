/*
 * Holds the exit screen's operate-slot entries, which have no setters and so are filled only
 * through field access such as Gson parsing. initId gives each entry an id unique within the
 * process and copies it onto the entry's jump, so the jump can be matched back to its entry.
 */
package com.ralredor.newlive.entity;

import com.ralredor.tvcore.ad.model.AdJump;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 退出页配置
 */
public class ExitHomeResponse {

    /**
     * 运营位配置
     */
    public static class ExitHomeRespOperate {

        /**
         * One counter is shared by all entries. incrementAndGet makes the first id 1, which leaves
         * 0 to mean unset.
         */
        private static final AtomicInteger NEXT_ID = new AtomicInteger();

        private int postion;
        private String name;
        private String cover;
        private AdJump jump;
        private int selfId;

        public int getPostion() {
            return postion;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public AdJump getJump() {
            return jump;
        }

        public int getSelfId() {
            return selfId;
        }

        /**
         * 生成自身id并设置到跳转上，通过跳转可找回配置
         */
        public void initId() {
            // Only a zero or negative id is replaced, so calling initId again keeps the id but
            // still copies it onto the jump.
            if (selfId <= 0) {
                selfId = NEXT_ID.incrementAndGet();
            }
            if (jump != null) {
                jump.setSelfId(selfId);
            }
        }
    }
}
