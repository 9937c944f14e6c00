/*
 * Verifies by reflection that the ids in R's nested classes start with byte 0x7f, share their
 * upper 16 bits within a class but not across classes, and never repeat.
 */
package com.sellerex.books22429;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsCarryPackageAndOneTypeBytePerClassAndNeverRepeat() throws Exception {
        Map<Integer, String> typeOwner = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                // Every declared field must be a static int, or getInt(null) throws.
                int id = field.getInt(null);
                String name = "R." + type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The shift keeps both upper bytes, so 0x7f020001 gives 0x7f02.
                    typeByte = id >>> 16;
                    String other = typeOwner.put(typeByte, type.getSimpleName());
                    assertEquals(name + " shares its type byte with R." + other, null, other);
                }
                assertEquals(name, (int) typeByte, id >>> 16);
                assertTrue(name + " repeats an id", seen.add(id));
            }
        }
        // Classes without fields never enter the map, so this counts only classes holding ids.
        assertEquals(8, typeOwner.size());
    }
}
