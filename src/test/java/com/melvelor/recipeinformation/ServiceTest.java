/*
 * Exercises both SOAP clients against the stub server, logging each client callback as text in a
 * shared Events object so the tests can check which events fired and in what order. The
 * soft-service test calls the client synchronously and checks its return values. The refectory
 * test starts an asynchronous request and waits for its last event before checking the whole log.
 */
package com.melvelor.recipeinformation;

import static org.junit.Assert.assertEquals;

import com.melvelor.foodService.RefectoryService;
import com.melvelor.softService.SoftService;
import com.melvelor.softService.WS_Enums;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ServiceTest extends AppTestSupport {

    /** Records the events of both services' clients, in order. */
    static class Events implements com.melvelor.softService.IWsdl2CodeEvents,
            com.melvelor.foodService.IWsdl2CodeEvents {
        /**
         * Synchronized because waitFor polls the log while the asynchronous request may still be
         * adding to it.
         */
        final List<String> log = Collections.synchronizedList(new ArrayList<String>());

        public void Wsdl2CodeStartedRequest() {
            log.add("started");
        }

        public void Wsdl2CodeFinished(String methodName, Object data) {
            log.add("finished " + methodName);
        }

        public void Wsdl2CodeEndedRequest() {
            log.add("ended");
        }

        public void Wsdl2CodeFinishedWithException(Exception ex) {
            log.add("exception " + ex.getMessage());
        }
    }

    @Test
    public void softServiceAnswersTheDownloadPathAndReportsItsFault() {
        Events events = new Events();
        SoftService soft = new SoftService(events, stub.softServiceUrl());
        // The expected path is the service URL with its SoftService.svc segment replaced by
        // download/cook.apk, so it follows whatever port the stub was given.
        assertEquals(stub.softServiceUrl().replace("SoftService.svc", "download/cook.apk"),
                soft.GetSoftDownloadPath(WS_Enums.E_Plat.食堂系统Android, true));
        // A platform with no package makes the call return an empty string, not throw.
        assertEquals("", soft.GetSoftDownloadPath(WS_Enums.E_Plat.教师iOS, true));
        // On this synchronous path the fault reaches only the exception event: no started or ended
        // entries appear in the log.
        assertEquals(Arrays.asList("exception no package for platform 教师iOS"), events.log);
    }

    @Test
    public void refectoryFaultReachesTheExceptionEvent() throws Exception {
        Events events = new Events();
        new RefectoryService(events, refectoryUrl()).GetClassAttendStatisticsAsync("G9", "2026-12-16");
        // The test waits on ended because it is the last event, so the assertion below sees the
        // full sequence.
        waitFor(() -> events.log.contains("ended"));
        assertEquals(Arrays.asList("started", "exception unknown grade G9", "ended"), events.log);
    }
}
