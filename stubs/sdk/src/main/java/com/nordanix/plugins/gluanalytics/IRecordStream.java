// Stand-in for Glu analytics' record stream (analytics SDK, not served): where analytics records go.
package com.nordanix.plugins.gluanalytics;

public interface IRecordStream {
    void saveRecord(String record, String streamName);
}
