/*
 * Sets an in-memory project with one requirement as the current project and checks the navigation
 * tree built for it, comparing child labels by position. Clearing the current project must leave
 * the tree with no items.
 */
package test.view.navigationTree;

import renlato.model.Requirement;
import renlato.model.project.Project;

import org.eclipse.swt.widgets.TreeItem;
import org.junit.Assert;
import org.junit.Test;

import test.util.TestUtil;
import view.RENLATO;

/**
 * The navigation tree that a current project gets.
 */
public final class TreeModelTC {

	/**
	 * The project's node holds its general info, requirements with aliases, dictionary, DFRS,
	 * SCR and CSPm nodes.
	 */
	@Test
	public void testNavigationTree() {
		final Project project = new Project(TestUtil.TEST_FOLDER + "Tree.pro");
		project.setName("Tree");
		project.getRequirements().add(new Requirement("R1", "First."));
		TestUtil.setCurrentProject(project);

		// The indices 1, 3 and 5 used below are Requirements, Data flow reactive system and CSPm,
		// in the order asserted next.
		final TreeItem root = RENLATO.getTreeViewer().getTree().getItem(0);
		Assert.assertEquals("Tree", root.getText());
		Assert.assertEquals("[General info, Requirements, Dictionary, Data flow reactive system, SCR, CSPm]",
				texts(root.getItems()));
		Assert.assertEquals("[Aliases, R1]", texts(root.getItem(1).getItems()));
		Assert.assertEquals("[Variables and types, Functions, Animation]", texts(root.getItem(3).getItems()));
		Assert.assertEquals("[Test cases]", texts(root.getItem(5).getItems()));

		// A null current project must empty the tree.
		TestUtil.setCurrentProject(null);
		Assert.assertEquals(0, RENLATO.getTreeViewer().getTree().getItemCount());
	}

	/**
	 * Formats labels the way List.toString does, e.g. "Aliases" and "R1" become "[Aliases, R1]";
	 * no items give "[]".
	 */
	private static String texts(final TreeItem[] items) {
		final StringBuilder text = new StringBuilder();
		for (final TreeItem item : items) {
			text.append(text.length() > 0 ? ", " : "").append(item.getText());
		}
		return "[" + text + "]";
	}
}
