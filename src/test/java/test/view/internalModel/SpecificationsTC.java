/*
 * Checks that the SCR and CSPm generators, fed from a project built from DFRSTC.REQUIREMENTS,
 * write files holding certain text, and that each generator throws its own exception for empty or
 * null input. Each test reads the written file back as one string and looks for exact substrings,
 * so whitespace and line breaks in the generators' output matter. Both tests need the DFRS step on
 * the project before generating.
 */
package test.view.internalModel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import renlato.controller.ControllerException;
import renlato.model.Requirement;
import renlato.model.project.Project;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

import cspGenerator.CSPGenerator;
import cspGenerator.ICSPGenerator;
import cspGeneratorUtil.CSPGeneratorException;

import dfrsModel.DFRS;

import rfModel.RequirementFrame;

import scrGenerator.SCRGenerator;
import scrGeneratorUtil.SCRGeneratorException;

import test.renlato.controller.DFRSTC;
import test.util.TestUtil;

/**
 * The SCR and CSPm specifications, generated as the Generate SCR and Generate CSPm commands call
 * the generators.
 */
public final class SpecificationsTC {

	/**
	 * The SCR file declares the variables and, per output, an event function of the requirements'
	 * guarded assignments; no frame is refused.
	 */
	@Test
	public void testSCR() throws ControllerException, SCRGeneratorException, IOException {
		final Project project = TestUtil.createProject(DFRSTC.REQUIREMENTS);
		DFRSTC.generateDFRS(project);
		// The frames are taken from the project's requirements in their list order, after the DFRS
		// step has run.
		final List<RequirementFrame> frames = new ArrayList<RequirementFrame>();
		for (final Requirement r : project.getRequirements()) {
			frames.add(r.getRequirementFrame());
		}

		SCRGenerator.getInstance().generateSCR(frames, project.getPathName(), project.getName());

		// OUTPUT_FOLDER is joined straight onto the path, so it must carry its own separators; the
		// file name is spelled out rather than built from project.getName().
		final String scr = read(project.getPathName() + SCRGenerator.OUTPUT_FOLDER + "Vending_machine.scr");
		Assert.assertTrue(scr.contains("    type the_mode_type = {idle, busy};\n"));
		Assert.assertTrue(scr.contains("monitored variables\n    var the_coin_sensor : BOOLEAN initially false;\n"
				+ "    var the_credit : INTEGER initially 2;\n"));
		Assert.assertTrue(scr.contains("function the_mode = ev\n"
				+ "    [] @T(the_credit > 2 AND the_mode = idle) -> the_mode := busy\n    ve\n"));
		// An empty frame list must throw SCRGeneratorException; only a non-null message is
		// checked.
		try {
			SCRGenerator.getInstance().generateSCR(new ArrayList<RequirementFrame>(), project.getPathName(), project.getName());
			Assert.fail();
		} catch (final SCRGeneratorException e) {
			Assert.assertNotNull(e.getMessage());
		}
	}

	/**
	 * The CSPm file, where the test cases editor looks for it, holds the variables, their initial
	 * values and a process per function; no DFRS is refused.
	 */
	@Test
	public void testCSPm() throws ControllerException, CSPGeneratorException, IOException {
		final Project project = TestUtil.createProject(DFRSTC.REQUIREMENTS);
		final DFRS dfrs = DFRSTC.generateDFRS(project);
		final ICSPGenerator generator = new CSPGenerator();

		generator.generateCSP(dfrs, project.getPathName(), project.getName(), "");

		// The CSPm folder path matches the one TestCasesTC gives the test cases facade.
		final String csp = read(project.getPathName() + "/CSPm/Vending_machine.csp");
		Assert.assertTrue(csp.contains("datatype VAR = the_coin_sensor | the_credit | the_coin_light | the_mode | gc\n"));
		Assert.assertTrue(csp.contains("INIT(the_credit) = 2\n"));
		// Values are numbers in CSPm: the SCR guard "the_mode = idle" appears here as "v_the_mode
		// == 0", and the assigned busy as "!1".
		Assert.assertTrue(csp.contains("if v_the_coin_sensor == 1 then set.the_coin_light!1 -> SKIP else"));
		Assert.assertTrue(csp.contains("if v_the_credit > 2 and v_the_mode == 0 then set.the_mode!1 -> SKIP else SKIP\n"));
		try {
			// A null DFRS must throw CSPGeneratorException rather than write a file.
			generator.generateCSP(null, project.getPathName(), project.getName(), "");
			Assert.fail();
		} catch (final CSPGeneratorException e) {
			Assert.assertNotNull(e.getMessage());
		}
	}

	/**
	 * A missing file throws IOException, which fails the test.
	 */
	private static String read(final String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
	}

	/**
	 * Runs after each test, failed or not, so no project files carry over to the next test.
	 */
	@After
	public void after() {
		TestUtil.cleanTestEnvironment();
	}
}
