/*
 * Describes one option button in a spec picker, with its name, price and state string.
 */
package com.norbetra.shopping.bean.self;

/**
 * 规格选择弹窗里的一个按钮; states 为按钮状态
 */
public class GoodsBean {

    private String name;
    private String price;
    /**
     * Any string is accepted; this class defines no fixed set of states.
     */
    private String states;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }
}
