/*
 * Generates test cases through the shared TCGenerator and forwards the generator's progress
 * messages to the caller's listener. Creating the controller registers it with TCGenerator. Each
 * generateTestCases call stores its listener first, so messages sent during that run reach it.
 */
package renlato.controller;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renlato.util.RENLATOListener;

import tcGenerator.TCGenerator;
import tcGenerator.TestCase;

import tcGeneratorUtil.TCGeneratorListener;

public class TestController implements TCGeneratorListener {
	
	/**
	 * Set by each generateTestCases call and kept afterwards; messages arriving before any call
	 * are dropped.
	 */
	private RENLATOListener listener;
	
	public TestController(){
		TCGenerator.getInstance().setTCGeneratorListener(this);
	}

	@Override
	public void newMessage(String message) {
		if(listener != null)
			listener.newMessage(message);
	}

	/**
	 * The empty map is replaced by TCGenerator's result, keyed by string. Only IOException is
	 * converted to ControllerException; any other failure from the generator propagates as it is.
	 */
	public Map<String,List<TestCase>> generateTestCases(String dfrsFile, String cspFile, String fdrTailPath, String z3Path, boolean denseOutputs, List<String> reqIDs, int numberCounterExamples, List<String> inputs, List<String> outputs, RENLATOListener listener)  throws ControllerException{
		this.listener = listener;
		Map<String, List<TestCase>> testCases = new HashMap<String, List<TestCase>>();		
		try {
			testCases = TCGenerator.getInstance().generateTCs( dfrsFile,  cspFile,  fdrTailPath,  z3Path,  denseOutputs,  reqIDs,  numberCounterExamples, inputs, outputs);
		} catch (IOException e) {
			throw new ControllerException(e.getMessage());
		}
		
		return testCases;
	}

}
