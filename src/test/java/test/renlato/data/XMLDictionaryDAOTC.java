package test.renlato.data;

import java.util.ArrayList;
import java.util.List;

import renlato.data.DAOException;
import renlato.data.XMLDictionaryDAO;
import renlato.model.DictionaryElement;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Test;

import test.util.TestUtil;

public final class XMLDictionaryDAOTC {

	/**
	 * No exception must be raised when correctly reading and writing a domain
	 * dictionary.
	 */
	@Test
	public void testWriteAndRead() {
		TestUtil.initTestEnvironment();
		final XMLDictionaryDAO dictionaryDAO = new XMLDictionaryDAO();

		try {
			// Make sure there is one XML dictionary file in the test folder
			final List<DictionaryElement> dictList = new ArrayList<DictionaryElement>();
			dictList.add(new DictionaryElement("test", "noun"));
			final String fileName = "MyProject.dic";

			// The write must come first, because the read targets the file it creates.
			dictionaryDAO.write(TestUtil.TEST_FOLDER + fileName, dictList);
			dictionaryDAO.read(TestUtil.TEST_FOLDER + fileName);
		} catch (final DAOException e) {
			// Passing only shows that no DAOException was thrown. The contents read back are not
			// compared with dictList.
			Assert.fail();
		}

	}

	/**
	 * Runs once after all tests of the class and removes the test folder with its files.
	 */
	@AfterClass
	public static void after() {
		TestUtil.cleanTestEnvironment();
	}
}
