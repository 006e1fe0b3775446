/*
 * Holds a result made of two typed lists plus one InfoBeen block, and copies it across Android
 * Parcels. ListBean entries carry msg and order, and TotalBean entries add price, num and img. The
 * outer writeToParcel writes list, then total, then info, and the Parcel constructor reads them
 * back in that same order, which differs from the field declaration order. Each nested type has
 * its own CREATOR: createTypedArrayList uses them for the lists, and info is found through its
 * class loader. The outer class, ListBean and TotalBean have public no-argument constructors,
 * while InfoBeen's only constructor takes a Parcel.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LuckyPanResult implements Parcelable {


    /**
     * list : [{"msg":"藏宝图1张","order":422},{"msg":"贝壳500","order":312},{"msg":"贝壳9999","order":32},{"msg":"贝壳1000","order":172},{"msg":"勇气巨剑1个","order":57},{"msg":"守护之灵1个","order":27},{"msg":"战马1匹","order":30},{"msg":"守护女神","order":15}]
     * total : [{"msg":"阿斯顿","price":30,"order":10,"num":5},{"msg":"的风格","price":1,"order":12,"num":86},{"msg":"勇气勋章","price":1,"order":13,"num":114},{"msg":"藏宝图","price":55,"order":14,"num":107},{"msg":"2222","price":20,"order":15,"num":5},{"msg":"33","price":200,"order":16,"num":5},{"msg":"44444444","price":44,"order":17,"num":55},{"msg":"5555555","price":5,"order":18,"num":55}]
     */
    private InfoBeen info;
    private List<ListBean> list;
    private List<TotalBean> total;

    /**
     * createTypedArrayList reads the element count written by writeTypedList and rebuilds each
     * element with the given CREATOR. A list written as null comes back null, and an empty one
     * comes back as an empty ArrayList.
     */
    protected LuckyPanResult(Parcel in) {
        list = in.createTypedArrayList(ListBean.CREATOR);
        total = in.createTypedArrayList(TotalBean.CREATOR);
        // info is read last because writeToParcel writes it last, even though it is declared
        // first.
        info = in.readParcelable(InfoBeen.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each element's own writeToParcel output without
        // class names, so the reader must supply ListBean.CREATOR and TotalBean.CREATOR.
        dest.writeTypedList(list);
        dest.writeTypedList(total);
        // writeParcelable writes InfoBeen's class name ahead of its data and passes flags through.
        // A null info is stored as null.
        dest.writeParcelable(info, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR to rebuild the outer object; it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<LuckyPanResult> CREATOR = new Creator<LuckyPanResult>() {
        @Override
        public LuckyPanResult createFromParcel(Parcel in) {
            return new LuckyPanResult(in);
        }

        @Override
        public LuckyPanResult[] newArray(int size) {
            return new LuckyPanResult[size];
        }
    };

    public InfoBeen getInfo() {
        return info;
    }

    public void setInfo(InfoBeen info) {
        this.info = info;
    }


    /**
     * Leaves list, total and info null until their setters run.
     */
    public LuckyPanResult() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<TotalBean> getTotal() {
        return total;
    }

    public void setTotal(List<TotalBean> total) {
        this.total = total;
    }

    /**
     * One entry of the list part, parceled as its msg string followed by its order int.
     */
    public static class ListBean implements Parcelable {
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
        /**
         * msg : 藏宝图1张
         * order : 422
         */

        private String msg;
        private int order;

        public ListBean() {
        }

        /**
         * Reads msg before order to match writeToParcel; swapping them would read a string where
         * an int was written.
         */
        protected ListBean(Parcel in) {
            msg = in.readString();
            order = in.readInt();
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(msg);
            dest.writeInt(order);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One entry of the total part, parceled as msg, price, order, num, img. img is last in both
     * directions, so fields appended after it keep the earlier positions intact.
     */
    public static class TotalBean implements Parcelable {
        public static final Creator<TotalBean> CREATOR = new Creator<TotalBean>() {
            @Override
            public TotalBean createFromParcel(Parcel in) {
                return new TotalBean(in);
            }

            @Override
            public TotalBean[] newArray(int size) {
                return new TotalBean[size];
            }
        };
        /**
         * msg : 阿斯顿
         * price : 30
         * order : 10
         * num : 5
         */

        private String msg;
        private int price;
        private int order;
        private int num;
        //图片字段
        private String img;

        public TotalBean() {
        }

        protected TotalBean(Parcel in) {
            msg = in.readString();
            price = in.readInt();
            order = in.readInt();
            num = in.readInt();
            img = in.readString();
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(msg);
            dest.writeInt(price);
            dest.writeInt(order);
            dest.writeInt(num);
            dest.writeString(img);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * Its only constructor is protected and takes a Parcel, so code outside this package or a
     * subclass cannot create one with new.
     */
    public static class InfoBeen implements Parcelable {

        /**
         * remain : 100
         * charge_assign : 1.4W
         * turnplateName : wepk
         */

        private double remain;
        private String chargeAssign;
        private String image;
        private String turnplateName;
        private String dailyShell; // 每日免费贝壳
        private String day; // 转盘时间1-31号
        /**
         * techfitNum and maxTechfitNum are plain ints with no bound check here; nothing in this
         * class keeps techfitNum at or below maxTechfitNum.
         */
        private int techfitNum; //已抽次数 提升抽中率
        private int maxTechfitNum; //最大次数
        private boolean is_additional; //是否需要引导关注公众号

        /**
         * Reads remain as a double first, then five strings, two ints and the is_additional byte,
         * matching writeToParcel field for field.
         */
        protected InfoBeen(Parcel in) {
            remain = in.readDouble();
            chargeAssign = in.readString();
            image = in.readString();
            turnplateName = in.readString();
            dailyShell = in.readString();
            day = in.readString();
            techfitNum = in.readInt();
            maxTechfitNum = in.readInt();
            is_additional = in.readByte() != 0;
        }

        public String getDailyShell() {
            return dailyShell;
        }

        public void setDailyShell(String dailyShell) {
            this.dailyShell = dailyShell;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        /**
         * Declared among the accessors. Its position in the class has no effect; only the static
         * name CREATOR matters to Android.
         */
        public static final Creator<InfoBeen> CREATOR = new Creator<InfoBeen>() {
            @Override
            public InfoBeen createFromParcel(Parcel in) {
                return new InfoBeen(in);
            }

            @Override
            public InfoBeen[] newArray(int size) {
                return new InfoBeen[size];
            }
        };

        public String getTurnplateName() {
            return turnplateName;
        }

        public void setTurnplateName(String turnplateName) {
            this.turnplateName = turnplateName;
        }

        public int getTechfitNum() {
            return techfitNum;
        }

        public void setTechfitNum(int techfitNum) {
            this.techfitNum = techfitNum;
        }

        public int getMaxTechfitNum() {
            return maxTechfitNum;
        }

        public void setMaxTechfitNum(int maxTechfitNum) {
            this.maxTechfitNum = maxTechfitNum;
        }

        public boolean isIs_additional() {
            return is_additional;
        }

        public void setIs_additional(boolean is_additional) {
            this.is_additional = is_additional;
        }

        public double getRemain() {
            return remain;
        }

        public void setRemain(double remain) {
            this.remain = remain;
        }

        public String getChargeAssign() {
            return chargeAssign;
        }

        public void setChargeAssign(String chargeAssign) {
            this.chargeAssign = chargeAssign;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // remain is written with writeDouble, so it must be read with readDouble. A readInt
            // would consume only part of its bytes and shift every later field.
            dest.writeDouble(remain);
            dest.writeString(chargeAssign);
            dest.writeString(image);
            dest.writeString(turnplateName);
            dest.writeString(dailyShell);
            dest.writeString(day);
            dest.writeInt(techfitNum);
            dest.writeInt(maxTechfitNum);
            // Stored as 1 or 0 and restored with != 0 in the Parcel constructor.
            dest.writeByte((byte) (is_additional ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
