/*
 * Holds one lottery round as eight String fields, one nested item, one result and two lists, and
 * makes the whole tree Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. Each nested type uses its own CREATOR and
 * writeToParcel, so each nested class must also keep its own read and write order matched.
 * Unparceling goes through CREATOR, which calls the protected constructor.
 */
package com.norbetra.shopping.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 抽签 (一期), 放入 Bundle/Intent 传给抽签各页面, 所以是 Parcelable.
 * status: "0" 即将开始, "1" 进行中, "2"/"3" 已开奖
 */
public class LotteryResponse implements Parcelable {

    /**
     * CREATOR is the static field Android looks up to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<LotteryResponse> CREATOR = new Creator<LotteryResponse>() {
        @Override
        public LotteryResponse createFromParcel(Parcel in) {
            return new LotteryResponse(in);
        }

        @Override
        public LotteryResponse[] newArray(int size) {
            return new LotteryResponse[size];
        }
    };

    /**
     * All state fields are strings, including the count and the countdown, so any timer or number
     * display must parse them first.
     */
    private String status;
    private String date;
    private String startTime;
    private String endTime;
    private String countDown;
    private String participatorCount;
    private String subscribeStatus;
    private String buttonStatus;
    private LotteryItemBean lotteryItem;
    private ResultBean result;
    private List<LotteryTickets> lotteryTickets;
    private List<Participators> participators;

    /**
     * Leaves every field null, building an empty object that the setters then fill.
     */
    public LotteryResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: eight strings, then the item, the result
     * and the two lists. For example, if a new string were written after buttonStatus but not read
     * here, readParcelable would treat that string's data as the item's header. Every later field
     * would then be misread.
     */
    protected LotteryResponse(Parcel in) {
        status = in.readString();
        date = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        countDown = in.readString();
        participatorCount = in.readString();
        subscribeStatus = in.readString();
        buttonStatus = in.readString();
        // readParcelable needs a class loader to find the nested class, and passing each nested
        // class's own loader lets it resolve LotteryItemBean and ResultBean. A value written as
        // null comes back as null.
        lotteryItem = in.readParcelable(LotteryItemBean.class.getClassLoader());
        result = in.readParcelable(ResultBean.class.getClassLoader());
        // createTypedArrayList rebuilds each element through that element type's CREATOR. A list
        // written as null comes back as null rather than empty, so readers must still check for
        // null.
        lotteryTickets = in.createTypedArrayList(LotteryTickets.CREATOR);
        participators = in.createTypedArrayList(Participators.CREATOR);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getParticipatorCount() {
        return participatorCount;
    }

    public void setParticipatorCount(String participatorCount) {
        this.participatorCount = participatorCount;
    }

    public String getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(String subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public LotteryItemBean getLotteryItem() {
        return lotteryItem;
    }

    public void setLotteryItem(LotteryItemBean lotteryItem) {
        this.lotteryItem = lotteryItem;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<LotteryTickets> getLotteryTickets() {
        return lotteryTickets;
    }

    public void setLotteryTickets(List<LotteryTickets> lotteryTickets) {
        this.lotteryTickets = lotteryTickets;
    }

    public List<Participators> getParticipators() {
        return participators;
    }

    public void setParticipators(List<Participators> participators) {
        this.participators = participators;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on to the nested Parcelables, while the one-argument writeTypedList takes no
     * flags. Any string may be null, since writeString handles null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(date);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(countDown);
        dest.writeString(participatorCount);
        dest.writeString(subscribeStatus);
        dest.writeString(buttonStatus);
        // writeParcelable writes the class name before the object, which is why the reader needs a
        // class loader. A null item or result is written as a null marker.
        dest.writeParcelable(lotteryItem, flags);
        dest.writeParcelable(result, flags);
        // writeTypedList writes the size and then each element. A null list is written with size
        // -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(lotteryTickets);
        dest.writeTypedList(participators);
    }

    /**
     * LotteryItemBean parcels its four strings in declaration order, and its Parcel constructor
     * reads them in that same order. Swapping any two lines on one side would swap those values
     * silently, for example putting itemName into lotteryItemID.
     */
    public static class LotteryItemBean implements Parcelable {

        public static final Creator<LotteryItemBean> CREATOR = new Creator<LotteryItemBean>() {
            @Override
            public LotteryItemBean createFromParcel(Parcel in) {
                return new LotteryItemBean(in);
            }

            @Override
            public LotteryItemBean[] newArray(int size) {
                return new LotteryItemBean[size];
            }
        };

        private String lotteryItemID;
        private String itemName;
        private String imgUrl;
        private String originPrice;

        public LotteryItemBean() {
        }

        protected LotteryItemBean(Parcel in) {
            lotteryItemID = in.readString();
            itemName = in.readString();
            imgUrl = in.readString();
            originPrice = in.readString();
        }

        public String getLotteryItemID() {
            return lotteryItemID;
        }

        public void setLotteryItemID(String lotteryItemID) {
            this.lotteryItemID = lotteryItemID;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lotteryItemID);
            dest.writeString(itemName);
            dest.writeString(imgUrl);
            dest.writeString(originPrice);
        }
    }

    /**
     * ResultBean parcels winnerNumber, winnerStatus and orderID in that order, and its Parcel
     * constructor must read them in the same order. Every value is a plain string with nothing to
     * mark which field it belongs to.
     */
    public static class ResultBean implements Parcelable {

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        private String winnerNumber;
        private String winnerStatus;
        private String orderID;

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            winnerNumber = in.readString();
            winnerStatus = in.readString();
            orderID = in.readString();
        }

        public String getWinnerNumber() {
            return winnerNumber;
        }

        public void setWinnerNumber(String winnerNumber) {
            this.winnerNumber = winnerNumber;
        }

        public String getWinnerStatus() {
            return winnerStatus;
        }

        public void setWinnerStatus(String winnerStatus) {
            this.winnerStatus = winnerStatus;
        }

        public String getOrderID() {
            return orderID;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(winnerNumber);
            dest.writeString(winnerStatus);
            dest.writeString(orderID);
        }
    }

    /**
     * LotteryTickets wraps one string so that the tickets list can be parceled with writeTypedList
     * and rebuilt through its CREATOR.
     */
    public static class LotteryTickets implements Parcelable {

        public static final Creator<LotteryTickets> CREATOR = new Creator<LotteryTickets>() {
            @Override
            public LotteryTickets createFromParcel(Parcel in) {
                return new LotteryTickets(in);
            }

            @Override
            public LotteryTickets[] newArray(int size) {
                return new LotteryTickets[size];
            }
        };

        private String number;

        public LotteryTickets() {
        }

        protected LotteryTickets(Parcel in) {
            number = in.readString();
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(number);
        }
    }

    /**
     * Participators parcels userID and then pictureUrl. Reading them the other way round would
     * swap the two values without any error, since both are strings.
     */
    public static class Participators implements Parcelable {

        public static final Creator<Participators> CREATOR = new Creator<Participators>() {
            @Override
            public Participators createFromParcel(Parcel in) {
                return new Participators(in);
            }

            @Override
            public Participators[] newArray(int size) {
                return new Participators[size];
            }
        };

        private String userID;
        private String pictureUrl;

        public Participators() {
        }

        protected Participators(Parcel in) {
            userID = in.readString();
            pictureUrl = in.readString();
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userID);
            dest.writeString(pictureUrl);
        }
    }
}
