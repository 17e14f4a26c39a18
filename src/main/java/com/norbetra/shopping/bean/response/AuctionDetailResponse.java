/*
 * Carries one auction's details as strings, plus a nested rank summary and a list of image URLs,
 * and can pass between Android components as a Parcelable. writeToParcel flattens the fields in a
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence, so both must change together. RankBean nests inside as its own Parcelable,
 * written by class name and rebuilt by its own CREATOR. UserAuctionsBean is a plain holder
 * reachable through RankBean. The remaining getters and setters just read and assign fields, with
 * no checks.
 */
package com.norbetra.shopping.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AuctionDetailResponse implements Parcelable {

    /**
     * Every scalar field is kept as text, including prices, counts and times; nothing in this
     * class parses or validates them, so a null or non-numeric value passes through unchanged.
     */
    private String auctionCount;
    private String auctionItemID;
    private String auctionType;
    private String currentPrice;
    private String deposit;
    private String endTime;
    private String increasePrice;
    private String itemColor;
    private String itemName;
    private String itemSize;
    private String itemType;
    private String participatorCount;
    /**
     * Nested summary that travels inside this object's parcel as a Parcelable and may be null.
     */
    private RankBean rank;
    private String startPrice;
    private String startTime;
    private String subscribeStatus;
    private String userAuctionStatus;
    /**
     * Declared mid-list but written last to the parcel, after winUserAuctionID; declaration order
     * plays no part in the parcel order.
     */
    private List<String> itemImgUrl;
    private String countDown;
    private String delayDuration;
    private String winStatus;
    private String winUserAuctionID;

    /**
     * Reads values strictly in the order writeToParcel wrote them, because a Parcel carries no
     * field names. If countDown and delayDuration were read in swapped order, each would silently
     * receive the other's text with no error. This is the only constructor declared, so instances
     * from outside the package or subclasses come through CREATOR.
     */
    protected AuctionDetailResponse(Parcel in) {
        auctionCount = in.readString();
        auctionItemID = in.readString();
        auctionType = in.readString();
        currentPrice = in.readString();
        deposit = in.readString();
        endTime = in.readString();
        increasePrice = in.readString();
        itemColor = in.readString();
        itemName = in.readString();
        itemSize = in.readString();
        itemType = in.readString();
        participatorCount = in.readString();
        // Thirteenth value. The class loader lets the Parcel find RankBean's CREATOR from the
        // class name that writeParcelable stored, and a null rank that was written comes back as
        // null.
        rank = in.readParcelable(RankBean.class.getClassLoader());
        startPrice = in.readString();
        startTime = in.readString();
        subscribeStatus = in.readString();
        userAuctionStatus = in.readString();
        countDown = in.readString();
        delayDuration = in.readString();
        winStatus = in.readString();
        winUserAuctionID = in.readString();
        // Last value, matching writeStringList at the end of writeToParcel; it builds a new
        // ArrayList, or yields null if a null list was written.
        itemImgUrl = in.createStringArrayList();
    }

    public String getWinStatus() {
        return winStatus;
    }

    public void setWinStatus(String winStatus) {
        this.winStatus = winStatus;
    }

    public String getWinUserAuctionID() {
        return winUserAuctionID;
    }

    public void setWinUserAuctionID(String winUserAuctionID) {
        this.winUserAuctionID = winUserAuctionID;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getDelayDuration() {
        return delayDuration;
    }

    public void setDelayDuration(String delayDuration) {
        this.delayDuration = delayDuration;
    }

    public String getAuctionCount() {
        return auctionCount;
    }

    public void setAuctionCount(String auctionCount) {
        this.auctionCount = auctionCount;
    }

    public String getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(String auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public String getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIncreasePrice() {
        return increasePrice;
    }

    public void setIncreasePrice(String increasePrice) {
        this.increasePrice = increasePrice;
    }


    public String getItemColor() {
        return itemColor;
    }

    public void setItemColor(String itemColor) {
        this.itemColor = itemColor;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemSize() {
        return itemSize;
    }

    public void setItemSize(String itemSize) {
        this.itemSize = itemSize;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getParticipatorCount() {
        return participatorCount;
    }

    public void setParticipatorCount(String participatorCount) {
        this.participatorCount = participatorCount;
    }

    public RankBean getRank() {
        return rank;
    }

    public void setRank(RankBean rank) {
        this.rank = rank;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(String subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public String getUserAuctionStatus() {
        return userAuctionStatus;
    }

    public void setUserAuctionStatus(String userAuctionStatus) {
        this.userAuctionStatus = userAuctionStatus;
    }

    public List<String> getItemImgUrl() {
        return itemImgUrl;
    }

    public void setItemImgUrl(List<String> itemImgUrl) {
        this.itemImgUrl = itemImgUrl;
    }

    /**
     * Rebuilds instances from a parcel through the Parcel constructor; newArray only allocates an
     * array of the given size, filled with nulls.
     */
    public static final Creator<AuctionDetailResponse> CREATOR = new Creator<AuctionDetailResponse>() {
        @Override
        public AuctionDetailResponse createFromParcel(Parcel in) {
            return new AuctionDetailResponse(in);
        }

        @Override
        public AuctionDetailResponse[] newArray(int size) {
            return new AuctionDetailResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are placed in the parcel.
        return 0;
    }

    /**
     * The sequence here is the contract with the Parcel constructor: twenty strings and one
     * parcelable, with rank in thirteenth place and the string list twenty-second. Adding a field
     * means adding a write here and a read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(auctionCount);
        dest.writeString(auctionItemID);
        dest.writeString(auctionType);
        dest.writeString(currentPrice);
        dest.writeString(deposit);
        dest.writeString(endTime);
        dest.writeString(increasePrice);
        dest.writeString(itemColor);
        dest.writeString(itemName);
        dest.writeString(itemSize);
        dest.writeString(itemType);
        dest.writeString(participatorCount);
        // flags passes unchanged to RankBean.writeToParcel; a null rank is written as a null
        // marker.
        dest.writeParcelable(rank, flags);
        dest.writeString(startPrice);
        dest.writeString(startTime);
        dest.writeString(subscribeStatus);
        dest.writeString(userAuctionStatus);
        dest.writeString(countDown);
        dest.writeString(delayDuration);
        dest.writeString(winStatus);
        dest.writeString(winUserAuctionID);
        dest.writeStringList(itemImgUrl);
    }

    /**
     * this is a class for parcelable
     */
    public static class RankBean implements Parcelable {

        /**
         * Found by readParcelable in the outer constructor through RankBean's class loader; it
         * builds through the protected Parcel constructor.
         */
        public static final Creator<RankBean> CREATOR = new Creator<RankBean>() {
            @Override
            public RankBean createFromParcel(Parcel in) {
                return new RankBean(in);
            }

            @Override
            public RankBean[] newArray(int size) {
                return new RankBean[size];
            }
        };

        private String rankCount;
        private List<UserAuctionsBean> userAuctions;

        /**
         * Reads one string, matching the single value writeToParcel stores.
         */
        protected RankBean(Parcel in) {
            rankCount = in.readString();
        }

        public String getRankCount() {
            return rankCount;
        }

        public void setRankCount(String rankCount) {
            this.rankCount = rankCount;
        }

        public List<UserAuctionsBean> getUserAuctions() {
            return userAuctions;
        }

        public void setUserAuctions(List<UserAuctionsBean> userAuctions) {
            this.userAuctions = userAuctions;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes rankCount as its one value, in step with the single read in the Parcel
            // constructor.
            dest.writeString(rankCount);
        }

        /**
         * Plain holder for one entry of the userAuctions list, with string fields and no parcel
         * support of its own.
         */
        public static class UserAuctionsBean {

            private String auctionID;
            /**
             * bidPrice, increasePrice and rank are text like the outer fields, so ordering or
             * arithmetic on them needs parsing by the caller.
             */
            private String bidPrice;
            private String bidTime;
            private String increasePrice;
            private String rank;
            private String userID;
            private String userName;

            public String getAuctionID() {
                return auctionID;
            }

            public void setAuctionID(String auctionID) {
                this.auctionID = auctionID;
            }

            public String getBidPrice() {
                return bidPrice;
            }

            public void setBidPrice(String bidPrice) {
                this.bidPrice = bidPrice;
            }

            public String getBidTime() {
                return bidTime;
            }

            public void setBidTime(String bidTime) {
                this.bidTime = bidTime;
            }

            public String getIncreasePrice() {
                return increasePrice;
            }

            public void setIncreasePrice(String increasePrice) {
                this.increasePrice = increasePrice;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getUserID() {
                return userID;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
