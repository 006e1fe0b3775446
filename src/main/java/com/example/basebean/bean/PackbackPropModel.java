/*
 * Represents one backpack entry, either an item or a gift carrying a RucksackGrab, with string
 * ids, image and animation links, an expiry and an owned count. selectNum is a local choice and is
 * transient, so serializers that honour that modifier skip it. Instances sort by pid parsed as a
 * long, with null or non-numeric ids placed last, so a sorted backpack lists numeric ids in
 * ascending order.
 */
package com.example.basebean.bean;

/**
 * 背包中的一件道具或礼物
 */
public class PackbackPropModel implements Comparable<PackbackPropModel> {
    private String pid;
    private String prid;
    private String cateid;
    /**
     * 道具名
     */
    private String prop;
    private String img;
    private String expired;
    private String animation;
    /**
     * 道具角标图
     */
    private String img_mark;
    /**
     * The owned count as an int. The nested gift carries its own num as a string, which is a
     * separate value.
     */
    private int num;
    /**
     * 背包里的礼物，道具时为 null
     */
    private RucksackGrab rucksackGrab;
    /**
     * 本次要使用/送出的数量（本地选择，不来自接口）
     */
    public transient int selectNum;

    public String getImg_mark() {
        return img_mark;
    }

    public void setImg_mark(String img_mark) {
        this.img_mark = img_mark;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public RucksackGrab getRucksackGrab() {
        return rucksackGrab;
    }

    public void setRucksackGrab(RucksackGrab rucksackGrab) {
        this.rucksackGrab = rucksackGrab;
    }

    /**
     * Gift details of a backpack entry. Most fields are strings, but camp here is an int while
     * GrabInfo.camp in PackPropBean is a string.
     */
    public static class RucksackGrab {
        private String grab_id;
        private String grab_name;
        private String category;
        private String is_luck;
        private String cid;
        private String img;
        private String img_mark;
        private String svga;
        private String animation;
        private String grab_price;
        private String expired;
        private String num;
        private int camp;
        /**
         * 连送倍数选项，依次循环
         */
        private java.util.List<String> newMultiLick;
        /**
         * 礼物标签类型，3 为粉丝团礼物
         */
        private String tag_type;

        /**
         * Returns the stored list without copying; null when the response has none.
         */
        public java.util.List<String> getNewMultiLick() {
            return newMultiLick;
        }

        public void setNewMultiLick(java.util.List<String> newMultiLick) {
            this.newMultiLick = newMultiLick;
        }

        /**
         * Kept as a string, so compare it with equals against "3" rather than as a number.
         */
        public String getTag_type() {
            return tag_type;
        }

        public void setTag_type(String tag_type) {
            this.tag_type = tag_type;
        }

        public String getGrab_id() {
            return grab_id;
        }

        public void setGrab_id(String grab_id) {
            this.grab_id = grab_id;
        }

        public String getGrab_name() {
            return grab_name;
        }

        public void setGrab_name(String grab_name) {
            this.grab_name = grab_name;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getIs_luck() {
            return is_luck;
        }

        public void setIs_luck(String is_luck) {
            this.is_luck = is_luck;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg_mark() {
            return img_mark;
        }

        public void setImg_mark(String img_mark) {
            this.img_mark = img_mark;
        }

        public String getSvga() {
            return svga;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public String getGrab_price() {
            return grab_price;
        }

        public void setGrab_price(String grab_price) {
            this.grab_price = grab_price;
        }

        public String getExpired() {
            return expired;
        }

        public void setExpired(String expired) {
            this.expired = expired;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getCamp() {
            return camp;
        }

        public void setCamp(int camp) {
            this.camp = camp;
        }
    }

    /**
     * 背包按道具 id 升序排列（缓存时排序）；id 不是数字的排在最后。
     */
    @Override
    public int compareTo(PackbackPropModel o) {
        // Compares parsed numeric ids. For example, pids "12" and "9" compare as 12 > 9, so "9"
        // sorts first, whereas plain string comparison would put "12" first. Long.compare is used
        // instead of subtraction, which could overflow between Long.MAX_VALUE and a negative id.
        // Two non-numeric ids both map to Long.MAX_VALUE and compare equal, and the stable
        // Collections.sort keeps their existing relative order.
        return Long.compare(idOrder(pid), idOrder(o.pid));
    }

    /**
     * Maps an id to its sort key: a parsable long maps to itself, and anything else, such as null,
     * "" or "a1", maps to Long.MAX_VALUE so it lands at the end.
     */
    private static long idOrder(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException | NullPointerException e) {
            return Long.MAX_VALUE;
        }
    }
}
