package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 外观检查的一个部位，itemVOList 为其下（前/后或左/右）两个检查点
 */
public class PrecheckVOItem implements Serializable {
    public String name;
    public List<Item> itemVOList;

    /** 列表行显示的内容：部位及选了结果的检查点，如“前保险杠：左侧 - 凹陷，右侧 - 划痕” */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name);
        String separator = "：";
        if (itemVOList != null) {
            for (Item item : itemVOList) {
                if (item.precheckValueItem != null) {
                    text.append(separator).append(item.itemName).append(" - ").append(item.precheckValueItem.value);
                    separator = "，";
                }
            }
        }
        return text.toString();
    }

    /**
     * 一个检查点；precheckValueItem 为选中的检查结果，未选时为 null
     */
    public static class Item implements Serializable {
        public String itemId;
        public String itemName;
        public PrecheckValueItem precheckValueItem;
    }
}
