/*
 * Eclipse editor that lets a user animate a DFRS model one step at a time. It draws the states
 * reached so far as a Zest graph, lists the transitions enabled in the chosen state, and records
 * the transitions taken in a trace table. createPartControl builds the widgets, then seeds the
 * graph with an initial state built from RENLATO.getDfrs(). Clicking a function transition row
 * computes the next state, adds or reuses its graph node, appends the row to the trace and refills
 * the enabled table for that state; delay rows open DelayTransitionInputDialog, which receives
 * this editor. The trace list is shared state: getPreviousState reads it to pass the predecessor
 * state into the transition queries.
 */
package view.dataFlowReactiveSystem.animation;

import dfrsGenerator.DFRSGeneratorException;

import dfrsModel.DFRS;
import dfrsModel.DelayTransition;
import dfrsModel.FunctionTransition;
import dfrsModel.State;
import dfrsModel.Statement;
import dfrsModel.Transition;
import dfrsModel.TransitionType;
import dfrsModel.Variable;
import dfrsModel.VariableInstance;
import dfrsModel.VariableKind;
import dfrsModel.VariableType;
import dfrsModel.expression.ExpressionValue;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import renlato.model.TestCase;
import renlato.model.TestVector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.zest.core.widgets.Graph;
import org.eclipse.zest.core.widgets.GraphConnection;
import org.eclipse.zest.core.widgets.GraphItem;
import org.eclipse.zest.core.widgets.GraphNode;
import org.eclipse.zest.core.widgets.ZestStyles;
import org.eclipse.zest.layouts.LayoutAlgorithm;
import org.eclipse.zest.layouts.LayoutStyles;
import org.eclipse.zest.layouts.algorithms.GridLayoutAlgorithm;
import org.eclipse.zest.layouts.algorithms.HorizontalShift;
import org.eclipse.zest.layouts.algorithms.HorizontalTreeLayoutAlgorithm;
import org.eclipse.zest.layouts.algorithms.RadialLayoutAlgorithm;
import org.eclipse.zest.layouts.algorithms.SpringLayoutAlgorithm;
import org.eclipse.zest.layouts.algorithms.TreeLayoutAlgorithm;

import view.RENLATO;
import view.dataFlowReactiveSystem.GraphLayout;
import view.dataFlowReactiveSystem.variable.VariablesInstancesView;
import view.general.MyEditorInput;
import view.util.ImagePaths;
import view.util.Messages;
import view.util.ViewUtil;

public final class AnimationEditor extends EditorPart {

    /**
     * The editor id equals the fully qualified class name, so code that opens this editor must use
     * this same string.
     */
    public static final String ID = AnimationEditor.class.getName();

    /**
     * Read-only layout chooser whose item positions follow GraphLayout.getNames(); the generate
     * button turns the selected index back into a GraphLayout by position.
     */
    private Combo comboLayout;
    
    private Text textMaximumOfNodes;
    
    private ScrolledComposite scrolledGraph;

    /**
     * Zest canvas inside scrolledGraph; every GraphNode created here carries its State as data,
     * which getSelectedState and findGraphNode cast back.
     */
    private Graph graph;

    private Composite compositeTransitions;

    private TableViewer tableViewerTransitions;

    private TableViewer tableViewerTrace;

    private Table tableEnabledTransitions;

    private Table tableTrace;

    /**
     * Layout currently applied. setLayoutManager stores its argument here, so each later addState
     * re-applies the user's last choice rather than the tree default.
     */
    private GraphLayout layout;

    /**
     * The transition images, one of each kind for the whole graph, released with it.
     */
    private LocalResourceManager images;
    
    /**
     * Five grid columns for the configuration row: layout label, layout combo, node-limit label,
     * node-limit text and the generate button.
     */
    private static final int CONFIGURATION_COLUMNS = 5;
    /**
     * SashForm weights are relative: 46 against 422 gives the configuration row about 46/468 of
     * the height, roughly a tenth of the editor.
     */
    private static final int CONFIGURATION_WEIGHT = 46;
    /**
     * Width of the source and target state columns in both tables, which show only the short
     * numeric state id.
     */
    private static final int STATE_COLUMN_WIDTH = 50;
    private static final int TYPE_COLUMN_WIDTH = 80;
    /**
     * Used twice in addTraceArea, so the enabled transitions area and the trace area split their
     * sash form in equal halves.
     */
    private static final int TABLE_WEIGHT = 100;
    /**
     * Widest column, holding the transition text.
     */
    private static final int TRANSITION_COLUMN_WIDTH = 200;
    private static final int GRAPH_AND_TRANSITIONS_WEIGHT = 422;

    /**
     * Each animation editor has its own counter. addInitialState resets it to 0, which makes the
     * initial state id 0 and the next new node id 1.
     */
    private int nextStateId = 0;

    /**
     * Transitions taken, in click order. Function entries get their target state before
     * updateTrace appends them, and getPreviousState scans the list from its end.
     */
    private List<TransitionRelationEntry> trace;

    /**
     * States created by addInitialState and addState, in creation order; addInitialState reads its
     * last element to fill the transitions table.
     */
    private List<State> states;

    /**
     * Starts with the tree layout, matching the combo's default selection, and with empty trace
     * and state lists; the widgets are created later in createPartControl.
     */
    public AnimationEditor() {
        layout = GraphLayout.TREE;
        trace = new ArrayList<TransitionRelationEntry>();
        states = new ArrayList<State>();
    }
    
    /**
     * Returns the editor itself, so anonymous listeners, where this refers to the listener, can
     * hand the editor to DelayTransitionInputDialog.
     */
    private AnimationEditor getAnimationEditor() {
        return this;
    }

    @Override
    public void init(IEditorSite site, IEditorInput input)
            throws PartInitException {
        // Stores site and input without checking the input type; activateView later casts the
        // input to MyEditorInput.
        setSite(site);
        setInput(input);
        setPartName(Messages.animation);
    }

    @Override
    public void createPartControl(Composite parent) {

        // Order matters: the graph and both tables must exist before addInitialState runs, because
        // addState draws into graph and updateTransitions fills tableViewerTransitions.
        SashForm sashForm = new SashForm(parent, SWT.VERTICAL);

        // ------------- configuration area -------------
        addConfigurationArea(sashForm);
        // ------------- end of configuration area -------------

        // ------------- graph and transitions -------------
        SashForm sashFormHorizontal = new SashForm(sashForm, SWT.NONE);

        // ----------------- graph -----------------
        scrolledGraph = new ScrolledComposite(sashFormHorizontal, SWT.H_SCROLL
                | SWT.V_SCROLL | SWT.BORDER);
        // Expanding both ways lets the graph fill the visible area while the scrollbars stay
        // shown.
        scrolledGraph.setAlwaysShowScrollBars(true);
        scrolledGraph.setExpandHorizontal(true);
        scrolledGraph.setExpandVertical(true);

        addGraph();
        // ----------------- end of graph -----------------

        // ----------------- transitions -----------------
        ScrolledComposite scrolledTransitions = new ScrolledComposite(
                sashFormHorizontal, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        scrolledTransitions.setAlwaysShowScrollBars(true);
        scrolledTransitions.setExpandHorizontal(true);
        scrolledTransitions.setExpandVertical(true);

        SashForm sashFormVertical = new SashForm(scrolledTransitions,
                SWT.VERTICAL);

        addEnabledTransitionsArea(sashFormVertical);

        addTraceArea(sashFormVertical);

        // The sash form's preferred size becomes the minimum, so scrollbars take over once the
        // area is smaller than the two tables need.
        scrolledTransitions.setContent(sashFormVertical);
        scrolledTransitions.setMinSize(sashFormVertical.computeSize(SWT.DEFAULT,
                SWT.DEFAULT));
        // ----------------- end of transitions -----------------
        // ------------- end of graph and transitions -------------

        sashForm.setWeights(new int[] { CONFIGURATION_WEIGHT, GRAPH_AND_TRANSITIONS_WEIGHT });

        // to add the initial state to the graph (this state is not related to
        // any transition)
        addInitialState();
    }
    
    private void simulateTest() {
        DFRS dfrs = RENLATO.getDfrs();
        List<Variable> vars = new ArrayList<Variable>();
        vars.addAll(dfrs.getInputList());
        vars.addAll(dfrs.getOutputList());
        vars.addAll(dfrs.getTimerList());
        vars.add(dfrs.getGlobalClock());
        List<VariableInstance> varInstances = new ArrayList<VariableInstance>();
        VariableInstance instance = null;
        for (Variable var : vars) {
            if (var.getName().equals("gc")) {
                // Look for U global clock initial value
                if(var.getInitialValue() == null){
                    var.setInitialValue("0.0");    
                }
            }
            
            if (var.getName().equals("the_pressure_mode")) {
                var.setInitialValue("2");
            }

            instance = new VariableInstance(var, var.getInitialValue());
            varInstances.add(instance);
        }

        State current = new State(dfrs, nextStateId, varInstances);
        State previous = current;
        State next = null;
        
        TestCase test = loadTestCase();
        List<TestVector> vectores = test.getVectors();
        
        int vectorID = 0;
        double previousTime = 0;
        for(TestVector testVector : vectores) {
            String timeString = testVector.getValues().get(0);
            double time = new Float(timeString).floatValue();
            double delay = time - previousTime;
            previousTime = time;
            
            //Creating delay transition
            List<Statement> stmts = new ArrayList<Statement>();
            Statement stmt = null;
            for(int i = 1; i <= test.getNumberOfInputs(); i++) {
                ExpressionValue value = new ExpressionValue(testVector.getValues().get(i));
    
                stmt = new Statement();
                stmt.setVariable(test.getNames().get(i));
                stmt.setExpression(value);
                stmts.add(stmt);
            }
            
            DelayTransition trans = new DelayTransition(delay + "", stmts);
            
            // Just the the first time when we go to next state, it must be
            // delay transition
            boolean lastWasDelay = true;
            
            try {
                if (lastWasDelay) {
                    next = current.getNextState(trans, previous);
                    previous = current;
                    current = next;
                } else {
                    current = current.getNextState(trans, previous);
                }
            
                List<Transition> transitions = null;
                while (true) {
                    transitions = current.getAvailableTransitions(
                            RENLATO.getDfrs().getFunctions(), previous);
                    
                    //If there is no function transition, this is a stable state
                    if(!hasFunctionTransition(transitions)) {
                        //Check if variable value is the same of expected
                        for (int i = test.getNumberOfInputs(); i < test.getNames().size(); i++) {
                            String name = test.getNames().get(i);
                            String expected = testVector.getValues().get(i);
                            VariableInstance var = current.getVariableInstance(name);
    
                            if (!expected.equals(var.getValue())) {
                                System.out.print("NOT COMPATIBLE! Vector:" + vectorID + ", column: " + i);
                                System.out.println(". Exp = " + expected + ", " + "actual = " + var.getValue());
                            }
                        }
                        
                        break;   
                    } else {
                        lastWasDelay = false;
                        for(int i = 0; i < transitions.size(); i++) {
                            FunctionTransition funTrans = (FunctionTransition) transitions.get(i);
                            current = current.getNextState(funTrans, previous);
                        }
                    }
                }
            } catch (DFRSGeneratorException e) {
                e.printStackTrace();
            }
            
            vectorID ++;
        }
    }
    
    private boolean hasFunctionTransition(List<Transition> transitions){
        for(Transition transition : transitions) {
            if(transition instanceof FunctionTransition) {
                return true;
            }
        }
        
        return false;
    }
    
    private TestCase loadTestCase() {
        TestCase test = new TestCase();
        test.setNumberOfInputs(3);
        
        String path = "C:\\Users\\example\\Documents\\analyses\\tc-npp.csv";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));

            String line = null;
            boolean firstLine = true;
            
            String[] parts = null;
            List<String> names = new ArrayList<String>();
            List<TestVector> vectors = new ArrayList<TestVector>();
            List<String> values = null;
            String value = null;
            
            while ((line = reader.readLine()) != null) {
                parts = line.split(";");
                
                if(firstLine) {
                    for(int i = 0; i < parts.length; i++) {
                        names.add(parts[i]);
                    }
                    
                    test.setNames(names);
                    firstLine = false;
                } else {
                    values = new ArrayList<String> ();
                    
                    for(int i = 0; i < parts.length; i++) {
                        value = parts[i];
                        values.add(value);
                    }
                    
                    TestVector vector = new TestVector();
                    vector.setValues(values);
                    vectors.add(vector);
                }
            }
            
            test.setVectors(vectors);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return test;
    }

    private void addGraph() {
        graph = new Graph(scrolledGraph, SWT.NONE);
        // The manager is owned by the graph, so the clock and function images are released when
        // the graph widget is disposed; createImage with the same descriptor reuses the cached
        // image instead of making a new one per connection.
        images = new LocalResourceManager(JFaceResources.getResources(), graph);
        // This tree algorithm is replaced by setLayoutManager(layout) at the end of the method.
        graph.setLayoutAlgorithm(new TreeLayoutAlgorithm(
                LayoutStyles.NO_LAYOUT_NODE_RESIZING), true);

        // Selecting a node refills the enabled transitions for its state and shows its variables;
        // selecting a connection or empty space yields null from getSelectedState and changes
        // nothing.
        graph.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                State state = getSelectedState();
                
                if (state != null) {
                    updateTransitions(state);
    
                    // to activate the view that shows the variable instances
                    VariablesInstancesView variablesView = activateView();
                    variablesView.setData(state);
                }
            }
        });

        scrolledGraph.setContent(graph);

        setLayoutManager(layout);
    }

    /**
     * Brings the variable instances view to the front and returns it. This expects the editor
     * input to be a MyEditorInput, because the window comes from it. getView(true) restores the
     * view if it is not yet created, and showView opens it again after the user closed it.
     */
    private VariablesInstancesView activateView() {
        // A ClassCastException results here if the editor was opened with any other input type.
        IWorkbenchWindow window = ((MyEditorInput) getEditorInput())
                .getWindow();
        IWorkbenchPage page = window.getActivePage();
        IViewReference[] views = page.getViewReferences();
        VariablesInstancesView variablesView = null;

        // to look after the id of the needed view
        for (int i = 0; i < views.length; i++) {
            if (views[i].getId().equals(VariablesInstancesView.ID)) {
                variablesView = (VariablesInstancesView) views[i].getView(true);
                break;
            }
        }

        if (variablesView == null) {
            try {
                variablesView = (VariablesInstancesView) page.showView(VariablesInstancesView.ID);
            } catch (PartInitException e) {
                // Failure to open the view becomes an unchecked exception, which propagates out of
                // the selection listener or addState that asked for the view.
                throw new RuntimeException(e);
            }
        }

        // Activating the view moves the active part away from this editor, so the variables view
        // is in front after each step or node selection.
        page.activate(variablesView);

        return variablesView;
    }

    /**
     * Only the first selected item counts, and only when it is a node; its data is the State
     * passed to the GraphNode constructor in addState.
     */
    private State getSelectedState() {
        State selected = null;

        List<GraphItem> selectedNodes = graph.getSelection();
        if (selectedNodes.size() > 0) {
            GraphItem item = selectedNodes.get(0);
            if (item instanceof GraphNode) {
                GraphNode node = (GraphNode) item;
                selected = (State) node.getData();
            }
        }
        
        return selected;
    }

    private void addInitialState() {
        // to only add the initial state when some model is loaded
        if (RENLATO.getDfrs() != null) {
            // Reset so that addState gives the initial node id 0 and later new nodes 1, 2 and so
            // on.
            nextStateId = 0;
            
            DFRS dfrs = RENLATO.getDfrs();
            // The variables are gathered in a fixed order (inputs, outputs, timers, then the
            // global clock), and the state's instance list follows that order.
            List<Variable> vars = new ArrayList<Variable>();
            vars.addAll(dfrs.getInputList());
            vars.addAll(dfrs.getOutputList());
            vars.addAll(dfrs.getTimerList());
            vars.add(dfrs.getGlobalClock());
            List<VariableInstance> varInstances = new ArrayList<VariableInstance>();
            VariableInstance instance = null;
            for (Variable var : vars) {
                // A "gc" variable with no initial value gets "0.0" when FLOAT and "0" otherwise;
                // this sets the value on the model's Variable object, so it is no longer null on
                // later calls.
                if (var.getName().equals("gc")) {
                    // Look for U global clock initial value
                    if (var.getInitialValue() == null) {
                        if (var.getType() == VariableType.FLOAT) {
                            var.setInitialValue("0.0");
                        } else {
                            var.setInitialValue("0");
                        }
                    }
                }

                // With expected values, the initial value is read as a position in that list:
                // FLOAT parses and truncates, so "2.0" selects element 2; BOOLEAN keeps the raw
                // text; other types need an integer string, or parseInt throws
                // NumberFormatException, and an index outside the list throws
                // IndexOutOfBoundsException.
                if (var.getExpectedValues().size() > 0) {
                    // Initial value is an index 
                    if (var.getType() == VariableType.FLOAT) {
                        instance = new VariableInstance(var, var.getExpectedValues().get((int) Float.parseFloat(var.getInitialValue())));
                    } else if (var.getType() == VariableType.BOOLEAN) {
                        instance = new VariableInstance(var, var.getInitialValue());
                    } else {
                        instance = new VariableInstance(var, var.getExpectedValues().get(Integer.parseInt(var.getInitialValue())));
                    }
                } else {
                    instance = new VariableInstance(var, var.getInitialValue());
                }
                
                varInstances.add(instance);
            }

            // The id given here is overwritten in addState, which assigns nextStateId when it
            // creates the node.
            State state = new State(dfrs, nextStateId, varInstances);
            states.add(state);
            // With firstState true no connection is drawn, and since the graph has no nodes yet,
            // findGraphNode returns null and addState creates node 0.
            addState(state, state, true, null, null);
            // The last element is the initial state, because addState appended it just before;
            // this fills the enabled table for the starting state.
            updateTransitions(states.get(states.size() - 1));
        }
    }

    private State getPreviousState(State state) {
        State previousState = null;

        // Walks the trace from newest to oldest and takes the source of the latest entry that
        // reached state. Example: trace 0→1, 1→2, 2→1 gives previous 2 for state 1, not 0.
        // Matching uses State.equals, as findGraphNode does.
        for (int i = trace.size(); i > 0; i--) {
            if (trace.get(i - 1).getTargetState().equals(state)) {
                previousState = trace.get(i - 1).getSourceState();
                break;
            }
        }

        // If it is the first state, the previous one is itself
        if (previousState == null) {
            // The initial state, or a state no recorded entry has reached, counts as its own
            // predecessor.
            previousState = state;
        }

        return previousState;
    }

    protected void updateTransitions(State state) {
        try {
            State previousState = getPreviousState(state);
            // Enabled transitions depend on the DFRS functions and on the predecessor; the result
            // replaces the table input instead of adding to it.
            List<Transition> transitions = 
                    state.getAvailableTransitions(RENLATO.getDfrs().getFunctions(), previousState);
            
            List<TransitionRelationEntry> data = new ArrayList<TransitionRelationEntry>();

            // Each row pairs the queried state as source with one transition; the target stays
            // unset until the row is clicked.
            for (Transition t : transitions) {
                data.add(new TransitionRelationEntry(state, t));
            }

            tableViewerTransitions.setInput(data);
        } catch (DFRSGeneratorException e) {
            // On failure the previous rows stay in the table and the message is shown in an error
            // dialog.
            ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
        }
    }

    protected void addState(State newState, State existingState,
            boolean firstState, TransitionType transitionType,
            String transitionText) {

        // Lookup is by State.equals, so reaching a state equal to one already drawn reuses that
        // node and draws a connection to it instead of adding a duplicate node.
        GraphNode newNode = findGraphNode(newState);
        // If it is the first state or the node is not found (find returns null)
        if (newNode == null) {
            states.add(newState);
            // Post-increment: with nextStateId 3 the new state gets id 3, the counter moves to 4,
            // and the node label shows "3".
            newState.setId(nextStateId++);
            newNode = new GraphNode(graph, SWT.NONE,
                    String.valueOf(newState.getId()), newState);
        } else {
            // Change the state id to the same created
            newState.setId(((State) newNode.getData()).getId());
        }
        newNode.setHighlightColor(new Color(scrolledGraph.getDisplay(),
                ViewUtil.RGB_ORANGE));
        // Marks the reached node as the current one in the graph.
        graph.setSelection(new GraphItem[] { newNode });

        // If it is the first state, then there aren't no relation to take place
        if (!firstState) {
            // existingState is expected to have a node already; the connection is directed from
            // that source node to the new node.
            GraphNode existingNode = findGraphNode(existingState);
            GraphConnection graphConnection = new GraphConnection(graph,
                    ZestStyles.CONNECTIONS_DIRECTED, existingNode, newNode);
            graphConnection.changeLineColor(new Color(scrolledGraph
                    .getDisplay(), ViewUtil.RGB_DARKEST_GREY));
            // Delay edges get the clock icon and a label of Messages.delayLowerCase, " := ", the
            // given transition text and the input-variable changes; function edges get only the
            // output-variable changes, so transitionText is not used for them.
            if (transitionType == TransitionType.DELAY_TRANSITION) {
                graphConnection.setImage(images.createImage(AbstractUIPlugin
                        .imageDescriptorFromPlugin("renlato",
                                ImagePaths.clock)));
                
                String changes = newState.getChanges(existingState, VariableKind.INPUT);
                graphConnection.setText(Messages.delayLowerCase + " := " + transitionText + "; " + changes);
            } else {
                graphConnection.setImage(images.createImage(AbstractUIPlugin
                        .imageDescriptorFromPlugin("renlato",
                                ImagePaths.function)));
                
                String changes = newState.getChanges(existingState, VariableKind.OUTPUT);
                graphConnection.setText(changes);
            }
        }

        // Re-applies the stored layout so the new node and connection are placed with the others.
        setLayoutManager(layout);

        // to activate the view that shows the variable instances
        VariablesInstancesView variablesView = activateView();
        variablesView.setData(newState);
    }

    /**
     * Returns the first node whose State equals the given one, or null, which addState reads as
     * "create a node".
     */
    private GraphNode findGraphNode(State state) {
        GraphNode node = null;
        List<GraphItem> items = graph.getNodes();
        for (GraphItem item : items) {
            // The data is cast to State before the instanceof check, so every item returned by
            // getNodes must carry State data; nodes made in addState do.
            if (((State) item.getData()).equals(state)
                    && (item instanceof GraphNode)) {
                node = (GraphNode) item;
                break;
            }
        }
        return node;
    }

    protected void updateTrace(TransitionRelationEntry transitionRelationEntry) {
        // The entry is appended as it is, so later changes to its target state show in the trace.
        trace.add(transitionRelationEntry);
        tableViewerTrace.setLabelProvider(new TransitionLabelProvider());
        tableViewerTrace.setContentProvider(new ArrayContentProvider());
        // Setting the input again rebuilds all rows from the shared trace list, the new entry
        // included.
        tableViewerTrace.setInput(trace);
        // Selects the last row, which brings the newest entry into view.
        tableTrace.setSelection(tableTrace.getItemCount() - 1);
    }

    private void setLayoutManager(GraphLayout graphLayout) {
        LayoutAlgorithm algorithm = null;
        // NO_LAYOUT_NODE_RESIZING lets each algorithm move nodes without changing the sizes set by
        // their labels.
        int style = LayoutStyles.NO_LAYOUT_NODE_RESIZING;

        switch (graphLayout) {
        case GRID:
            algorithm = new GridLayoutAlgorithm(style);
            break;
        case HORIZONTAL_SHIFT:
            algorithm = new HorizontalShift(style);
            break;
        case HORIZONTAL_TREE:
            algorithm = new HorizontalTreeLayoutAlgorithm(style);
            break;
        case RADIAL:
            algorithm = new RadialLayoutAlgorithm(style);
            break;
        case SPRING:
            algorithm = new SpringLayoutAlgorithm(style);
            break;
        case TREE:
            algorithm = new TreeLayoutAlgorithm(style);
            break;
        default:
            break;
        }

        // The true argument applies the algorithm at once to the nodes already drawn.
        graph.setLayoutAlgorithm(algorithm, true);
        // Stored so that later addState calls reuse this choice.
        layout = graphLayout;
    }

    private void addConfigurationArea(SashForm sashForm) {
        Composite compositeConfiguration = new Composite(sashForm, SWT.NONE);
        // Column count matches the five widgets added below, so they share one row.
        compositeConfiguration.setLayout(new GridLayout(CONFIGURATION_COLUMNS, false));

        Label lblLayout = new Label(compositeConfiguration, SWT.NONE);
        lblLayout.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false,
                1, 1));
        lblLayout.setText(Messages.layout + Messages.colon);

        ComboViewer comboViewerLayout = new ComboViewer(compositeConfiguration,
                SWT.READ_ONLY);
        comboLayout = comboViewerLayout.getCombo();
        comboLayout.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,
                1, 1));
        // Combo items follow GraphLayout.getNames() order; the generate button relies on the same
        // order when mapping the selection index back to a GraphLayout.
        for (GraphLayout gl : GraphLayout.getNames()) {
            comboLayout.add(gl.getName());
        }
        // TREE is preselected to match the layout set in the constructor.
        comboLayout.select(GraphLayout.getNames().indexOf(GraphLayout.TREE));

        Label lblMaximumOfNodes = new Label(compositeConfiguration, SWT.NONE);
        lblMaximumOfNodes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false,
                false, 1, 1));
        lblMaximumOfNodes.setText(Messages.maximumOfNodes + Messages.colon);

        textMaximumOfNodes = new Text(compositeConfiguration, SWT.BORDER);
        // The text field is shown but disabled, so the user cannot enter a node limit.
        textMaximumOfNodes.setEnabled(false);
        textMaximumOfNodes.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
                false, 1, 1));

        Button btnGenerateGraph = new Button(compositeConfiguration, SWT.NONE);
        btnGenerateGraph.setText(Messages.generateGraph);
        // The button only re-lays out the existing graph with the chosen algorithm; it adds and
        // removes no states.
        btnGenerateGraph.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                setLayoutManager(GraphLayout.getGraphLayout(comboLayout
                        .getSelectionIndex()));
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                // not used
            }
        });
    }

    private void addEnabledTransitionsArea(SashForm sashFormVertical) {
        compositeTransitions = new Composite(sashFormVertical, SWT.BORDER);
        GridLayout layoutCompositeTransitions = new GridLayout(1, false);
        // A single column stacks the bold heading above the table, which fills the remaining
        // space.
        compositeTransitions.setLayout(layoutCompositeTransitions);

        Label lblTransitions = new Label(compositeTransitions, SWT.NONE);
        lblTransitions.setFont((JFaceResources.getFontRegistry()
                .getBold(JFaceResources.DIALOG_FONT)));
        lblTransitions.setAlignment(SWT.CENTER);
        lblTransitions.setText(Messages.enabledTransitions);

        tableViewerTransitions = new TableViewer(compositeTransitions,
                SWT.BORDER | SWT.FULL_SELECTION);
        tableViewerTransitions.setColumnProperties(new String[] {});
        tableEnabledTransitions = tableViewerTransitions.getTable();
        tableEnabledTransitions.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
                true, true, 1, 1));

        tableEnabledTransitions.setHeaderVisible(true);
        tableEnabledTransitions.setLinesVisible(true);

        tableViewerTransitions.setContentProvider(new ArrayContentProvider());
        // TransitionLabelProvider fills the source state, type and transition columns from each
        // TransitionRelationEntry row.
        tableViewerTransitions.setLabelProvider(new TransitionLabelProvider());

        TableColumn tblclmnSourceState = new TableColumn(
                tableEnabledTransitions, SWT.NONE);
        tblclmnSourceState.setWidth(STATE_COLUMN_WIDTH);
        tblclmnSourceState.setText(Messages.sourceState);

        TableColumn tblclmnType = new TableColumn(tableEnabledTransitions,
                SWT.CENTER);
        tblclmnType.setWidth(TYPE_COLUMN_WIDTH);
        tblclmnType.setText(Messages.type);

        TableColumn tblclmnTransition = new TableColumn(tableEnabledTransitions,
                SWT.NONE);
        tblclmnTransition.setWidth(TRANSITION_COLUMN_WIDTH);
        tblclmnTransition.setText(Messages.transition);

        tableEnabledTransitions.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                int selected = tableEnabledTransitions.getSelectionIndex();
                TableItem item = tableEnabledTransitions.getItem(selected);
                Object obj = item.getData();
                
                if (obj instanceof TransitionRelationEntry) {
                    TransitionRelationEntry tre = (TransitionRelationEntry) obj;
                    // Every row's source is the state the table was filled for, also when a click on
                    // a connection or on the canvas has left no node selected.
                    State selectedState = tre.getSourceState();
                    // The predecessor is looked up the same way as in updateTransitions, so the
                    // step is computed in the same context that listed the transition as enabled.
                    State previousState = getPreviousState(selectedState);

                    // A delay needs a value from the user, so the dialog receives the row, the
                    // predecessor and this editor and carries out the step.
                    if (tre.getTransition() instanceof DelayTransition) {
                        // Enable get input for delay transitions
                        DelayTransitionInputDialog dialog = new DelayTransitionInputDialog(
                                compositeTransitions.getShell(), tre,
                                previousState, getAnimationEditor());
                        dialog.open();
                    } else {
                        Transition t = tre.getTransition();

                        try {
                            // Function transitions need no input and are applied at once from the
                            // row's source state.
                            State nextState = tre.getSourceState().getNextState(
                                    t, previousState);
                            
                            // The target is set before updateTrace so the trace row shows it and
                            // getPreviousState can find this entry later.
                            tre.setTargetState(nextState);
                            
                            addState(nextState, tre.getSourceState(), false,
                                    TransitionType.FUNCTION_TRANSITION, null);
                            
                            // Appending to the trace before refilling matters:
                            // updateTransitions(nextState) then finds this entry, so the
                            // predecessor of nextState is this row's source state.
                            updateTrace(tre);
                            updateTransitions(nextState);
                        } catch (DFRSGeneratorException e1) {
                            // The exception comes from getNextState, so on failure the graph,
                            // trace and enabled table stay unchanged and only the message is
                            // shown.
                            ViewUtil.showErrorMessage(getSite().getShell(),
                                    e1.getMessage());
                        } 
                        
                    }
                }
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                // not used
            }
        });
    }

    private void addTraceArea(SashForm sashFormVertical) {
        Composite compositeTrace = new Composite(sashFormVertical, SWT.BORDER);
        // One column stacks the heading above the trace table.
        compositeTrace.setLayout(new GridLayout(1, false));

        Label lblTrace = new Label(compositeTrace, SWT.NONE);
        lblTrace.setFont((JFaceResources.getFontRegistry()
                .getBold(JFaceResources.DIALOG_FONT)));
        lblTrace.setAlignment(SWT.CENTER);
        lblTrace.setText(Messages.trace);

        tableViewerTrace = new TableViewer(compositeTrace, SWT.BORDER
                | SWT.FULL_SELECTION);
        tableTrace = tableViewerTrace.getTable();
        tableTrace.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1,
                1));

        tableTrace.setHeaderVisible(true);
        tableTrace.setLinesVisible(true);

        tableViewerTrace.setContentProvider(new ArrayContentProvider());
        tableViewerTrace.setLabelProvider(new TransitionLabelProvider());

        TableColumn tblclmnSourceState = new TableColumn(tableTrace, SWT.NONE);
        tblclmnSourceState.setWidth(STATE_COLUMN_WIDTH);
        tblclmnSourceState.setText(Messages.sourceState);

        TableColumn tblclmnType = new TableColumn(tableTrace, SWT.CENTER);
        tblclmnType.setWidth(TYPE_COLUMN_WIDTH);
        tblclmnType.setText(Messages.type);

        TableColumn tblclmnTransition = new TableColumn(tableTrace, SWT.NONE);
        tblclmnTransition.setWidth(TRANSITION_COLUMN_WIDTH);
        tblclmnTransition.setText(Messages.transition);

        // Only the trace table has a target column, since its rows are transitions already taken.
        TableColumn tblclmnTargetState = new TableColumn(tableTrace, SWT.CENTER);
        tblclmnTargetState.setWidth(STATE_COLUMN_WIDTH);
        tblclmnTargetState.setText(Messages.targetState);

        // Equal weights split the enabled transitions area and the trace area in half.
        sashFormVertical.setWeights(new int[] { TABLE_WEIGHT, TABLE_WEIGHT });
    }

    @Override
    public void setFocus() {
        // not needed
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
        // not needed
    }

    @Override
    public void doSaveAs() {
        // not needed
    }

    /**
     * The editor never reports changes, so the workbench does not ask to save on close and the
     * save methods are never needed.
     */
    @Override
    public boolean isDirty() {
        return false;
    }

    /**
     * Save As is refused, matching the no-op doSaveAs.
     */
    @Override
    public boolean isSaveAsAllowed() {
        return false;
    }

}
