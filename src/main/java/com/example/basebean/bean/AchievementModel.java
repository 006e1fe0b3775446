/*
 * Plain data holder for the achievement screen. Medal items are nested under MedalsItemsBean and
 * entry effects under EntryEffectList, and the current choices are kept as separate values beside
 * the lists. Every field is only stored and returned; object and list fields stay null until set,
 * and int fields read 0. The two item types keep progress differently, a String in ItemsBean and
 * an int in EntryEffectItem, and each item type has a boolean that starts false and changes only
 * through its setter.
 */
package com.example.basebean.bean;

import java.util.List;

/**
 * 我的成就：勋章与进场特效
 */
public class AchievementModel {
    /**
     * Null until set; the medal list is reached through getMedalsItems().getItems().
     */
    private MedalsItemsBean medalsItems;
    /**
     * 当前佩戴的勋章 field
     */
    private String onuse;
    /**
     * 佩戴 vip 勋章时的等级
     */
    private String onuse_vip_level;
    private EntryEffectList entryEffectList;

    public MedalsItemsBean getMedalsItems() {
        return medalsItems;
    }

    public void setMedalsItems(MedalsItemsBean medalsItems) {
        this.medalsItems = medalsItems;
    }

    /**
     * Holds a field value as a String, so compare it with equals() against each
     * ItemsBean.getField(), never with ==.
     */
    public String getOnuse() {
        return onuse;
    }

    public void setOnuse(String onuse) {
        this.onuse = onuse;
    }

    /**
     * Kept as a String even though it holds a level; parse it before any numeric comparison.
     */
    public String getOnuse_vip_level() {
        return onuse_vip_level;
    }

    public void setOnuse_vip_level(String onuse_vip_level) {
        this.onuse_vip_level = onuse_vip_level;
    }

    public EntryEffectList getEntryEffectList() {
        return entryEffectList;
    }

    public void setEntryEffectList(EntryEffectList entryEffectList) {
        this.entryEffectList = entryEffectList;
    }

    /**
     * Thin wrapper: the items list sits one level down, so getItems() may be null even when the
     * wrapper is set.
     */
    public static class MedalsItemsBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * 一枚勋章；process 为获得进度（"1" 为已获得）
         */
        public static class ItemsBean {
            private String field;
            private String img;
            /**
             * 勋章名
             */
            private String medals;
            /**
             * 获取方式
             */
            private String desctxt;
            /**
             * A String, so test it with "1".equals(process) rather than as a number; this also
             * handles a null process without throwing.
             */
            private String process;
            /**
             * 勋章分类："0" VIP、"1" 用户、"2" 主播、"3" 活动、"4" 特殊
             */
            private String new_category;
            /**
             * 是否佩戴中（本地状态）
             */
            private boolean isOnWeared;

            public String getField() {
                return field;
            }

            public void setField(String field) {
                this.field = field;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getMedals() {
                return medals;
            }

            public void setMedals(String medals) {
                this.medals = medals;
            }

            public String getDesctxt() {
                return desctxt;
            }

            public void setDesctxt(String desctxt) {
                this.desctxt = desctxt;
            }

            public String getProcess() {
                return process;
            }

            public void setProcess(String process) {
                this.process = process;
            }

            /**
             * The category codes are Strings as well, so compare with "0".equals(...), not with 0.
             */
            public String getNew_category() {
                return new_category;
            }

            public void setNew_category(String new_category) {
                this.new_category = new_category;
            }

            /**
             * Starts false and changes only through setOnWeared.
             */
            public boolean isOnWeared() {
                return isOnWeared;
            }

            public void setOnWeared(boolean isOnWeared) {
                this.isOnWeared = isOnWeared;
            }
        }
    }

    /**
     * 进场特效：活动特效与贵族特效，onuse_* 为当前使用的特效 id
     */
    public static class EntryEffectList {
        /**
         * Either list may be null when unset; the chosen effect for each list sits in the int
         * beside it.
         */
        private List<EntryEffectItem> activ_effects;
        /**
         * An int, while EntryEffectItem.id is a String, so matching needs a conversion; for
         * example String.valueOf(12).equals(item.getId()) matches an id of "12".
         */
        private int onuse_activ_effects;
        private List<EntryEffectItem> vip_effects;
        /**
         * The same int-against-String match applies to the vip list; 0 is also the value when
         * unset.
         */
        private int onuse_effects_vip_effects;
        /**
         * 粉丝团特效开关
         */
        private int switch_fans_effects;

        public List<EntryEffectItem> getActiv_effects() {
            return activ_effects;
        }

        public void setActiv_effects(List<EntryEffectItem> activ_effects) {
            this.activ_effects = activ_effects;
        }

        public int getOnuse_activ_effects() {
            return onuse_activ_effects;
        }

        public void setOnuse_activ_effects(int onuse_activ_effects) {
            this.onuse_activ_effects = onuse_activ_effects;
        }

        public List<EntryEffectItem> getVip_effects() {
            return vip_effects;
        }

        public void setVip_effects(List<EntryEffectItem> vip_effects) {
            this.vip_effects = vip_effects;
        }

        public int getOnuse_effects_vip_effects() {
            return onuse_effects_vip_effects;
        }

        public void setOnuse_effects_vip_effects(int onuse_effects_vip_effects) {
            this.onuse_effects_vip_effects = onuse_effects_vip_effects;
        }

        /**
         * Stored as an int flag that reads 0 when unset.
         */
        public int getSwitch_fans_effects() {
            return switch_fans_effects;
        }

        public void setSwitch_fans_effects(int switch_fans_effects) {
            this.switch_fans_effects = switch_fans_effects;
        }
    }

    /**
     * 一个进场特效；process 0 为未获得
     */
    public static class EntryEffectItem {
        /**
         * The String that is compared with the onuse_* ints of EntryEffectList.
         */
        private String id;
        private String field;
        private String img;
        private String mp4;
        private String effects_name;
        /**
         * 获取方式
         */
        private String get_type;
        /**
         * Unlike ItemsBean.process this is an int, so the not-obtained case is the check process
         * == 0.
         */
        private int process;
        /**
         * 是否使用中（本地状态）
         */
        private boolean isWear;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMp4() {
            return mp4;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        public String getEffects_name() {
            return effects_name;
        }

        public void setEffects_name(String effects_name) {
            this.effects_name = effects_name;
        }

        public String getGet_type() {
            return get_type;
        }

        public void setGet_type(String get_type) {
            this.get_type = get_type;
        }

        public int getProcess() {
            return process;
        }

        public void setProcess(int process) {
            this.process = process;
        }

        /**
         * Starts false; only setWear changes it, and no other field changes along with it.
         */
        public boolean isWear() {
            return isWear;
        }

        public void setWear(boolean isWear) {
            this.isWear = isWear;
        }
    }
}
