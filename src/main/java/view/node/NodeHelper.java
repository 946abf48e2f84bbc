package view.node;

import attrs.AttrSource;

import java.util.HashMap;
import java.util.Map;

/**
 * The last handler of a node's attributes: it keeps every attribute that the node and its layout
 * do not apply, by id, for the code that reads them later.
 */
public class NodeHelper {
    private final Map<String, AttrSource> extras = new HashMap<>();

    public boolean handleAttribute(String propId, AttrSource value) {
        extras.put(propId, value);
        return true;
    }

    public AttrSource getAttribute(String propId) {
        return extras.get(propId);
    }
}
