// Stand-in for Glu analytics' empty record stream (analytics SDK, not served): drops every record.
package com.nordanix.plugins.gluanalytics;

public class DummyRecorderStream implements IRecordStream {
    @Override
    public void saveRecord(String record, String streamName) {
    }
}
