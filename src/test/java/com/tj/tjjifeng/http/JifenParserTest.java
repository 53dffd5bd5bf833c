/*
 * Feeds JifenParser hand-written JSON answers and checks what each of its parse methods returns.
 * It covers category and product lists, a product and an order detail, and a receiving-address
 * list. For the list parsers, a failure envelope gives an empty list, while blank or null text
 * gives null. For the address parser, blank text gives an empty list.
 */
package com.tj.tjjifeng.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjjifeng.bean.Category;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.bean.Product;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JifenParserTest {

    /**
     * An answer with suc 0; both list parsers turn it into an empty list, not null.
     */
    private static final String FAILED = "{\"suc\":0,\"message\":\"error\"}";

    @Test
    public void categoriesAndProductsWithTheirFailureAndEmptyAnswers() {
        List<Category> categories = JifenParser.getCommodityCate("{\"suc\":1,\"data\":{\"list\":[{\"id\":1,\"name\":\"All\","
                + "\"commodityTotal\":9,\"children\":[{\"id\":2,\"name\":\"Food\",\"commodityCount\":4}]},"
                + "{\"id\":3,\"name\":\"Broken\"}]}}");
        // The category without children is dropped, the one before it kept.
        assertEquals(1, categories.size());
        // The top category's count comes from its commodityTotal key, while a child's count comes
        // from commodityCount.
        assertEquals(9, categories.get(0).getCommodityCount());
        assertEquals(4, categories.get(0).getChildCg().get(0).getCommodityCount());

        List<Product> products = JifenParser.listCommodity("{\"suc\":1,\"data\":{\"list\":[{\"id\":5,\"name\":\"Cup\","
                + "\"picUrl\":\"c.png\",\"price\":300,\"remain\":7}]}}");
        assertEquals(300, products.get(0).getPrice());
        // Callers have to tell two cases apart: a refused answer is an empty list, and empty or
        // null text (the two asserts after this) is null.
        assertTrue(JifenParser.listCommodity(FAILED).isEmpty());
        assertTrue(JifenParser.getCommodityCate(FAILED).isEmpty());
        assertNull(JifenParser.listCommodity(""));
        assertNull(JifenParser.getCommodityCate(null));
    }

    @Test
    public void detailsKeepWhatWasReadBeforeAMissingKey() {
        Product product = JifenParser.getCommodityDetailed("{\"suc\":1,\"data\":{\"name\":\"Cup\","
                + "\"pics\":[{\"picUrl\":\"1.png\"},{\"picUrl\":\"2.png\"}],\"price\":300,\"remain\":7,\"merchantName\":\"M\","
                + "\"commodityType\":1,\"deliveryType\":2,\"detail\":\"<p/>\"}}");
        assertEquals(2, product.getPics().size());
        assertEquals(2, product.getDeliveryType());
        assertEquals("<p/>", product.getDetail());
        // The JSON has no pickUpAddress key; the fields read before that point are kept and the
        // address stays null.
        assertNull(product.getPickUpAddress());
        assertNull(JifenParser.getCommodityDetailed(""));

        IntegralOrderListBean.DataBean.Order order = JifenParser.getOrderFormDetailed("{\"suc\":1,\"data\":{\"id\":8,"
                + "\"serialNumber\":\"N1\",\"authenticationCode\":\"A\",\"commodityName\":\"Cup\",\"commodityId\":5}}");
        assertEquals("N1", order.getSerialNumber());
        assertEquals(5, order.getCommodityId());
        // The JSON carries no status, so the order keeps the int default 0.
        assertEquals(0, order.getStatus());
    }

    @Test
    public void onlyIsDefaultAddressOneMarksTheDefault() {
        // Here suc is the string "1" rather than the number 1, and the answer is still parsed.
        List<UserReceiveAddress> addresses = JifenParser.getAddresses("{\"suc\":\"1\",\"data\":{\"list\":["
                + "{\"id\":1,\"nice\":\"Li\",\"phone\":\"130\",\"province\":\"P\",\"city\":\"C\",\"county\":\"X\","
                + "\"address\":\"Road 1\",\"isDefaultAddress\":2},"
                + "{\"id\":2,\"nice\":\"Wang\",\"phone\":\"131\",\"province\":\"P\",\"city\":\"C\",\"county\":\"X\","
                + "\"address\":\"Road 2\",\"isDefaultAddress\":1}]}}");
        // An isDefaultAddress of 2 does not mark the default; only the value 1 does.
        assertFalse(addresses.get(0).isDefaultAddress());
        assertTrue(addresses.get(1).isDefaultAddress());
        // The JSON address key becomes the bean's detail address.
        assertEquals("Road 2", addresses.get(1).getDetailAddress());
        // Unlike listCommodity, empty text here gives an empty list rather than null.
        assertTrue(JifenParser.getAddresses("").isEmpty());
    }
}
