/* Stand-in for the vivo union SDK's missed-order handler: receives paid orders not yet completed. */
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List orderInfoList);
}
