/*
 * Builds a DFRS model from requirement frames keyed by string, using the shared DFRSGenerator
 * instance.
 */
package renlato.controller;

import dfrsGenerator.DFRSGenerator;
import dfrsGenerator.DFRSGeneratorException;

import dfrsModel.DFRS;

import java.util.Map;

import rfModel.RequirementFrame;

public final class DFRSController {
	
	public DFRS generateDFRS(Map<String, RequirementFrame> requirementFrames) throws ControllerException{
		DFRS dfrs = null;
		try {
			// A generator failure is rethrown with its message, so null is never returned from
			// here.
			dfrs  = DFRSGenerator.getInstance().generateDFRS(requirementFrames);
		} catch (DFRSGeneratorException e) {
			throw new ControllerException(e.getMessage());
			
		}
		return dfrs;
	}
	
}
