/*
 * Holds the program's externalized strings as public static fields that Eclipse NLS fills from the
 * renlato.util.messages properties bundle. The static initializer runs once, when the class is
 * first used. NLS then matches each public static non-final String field to the bundle key with
 * exactly the same name, so a field holds its text only after that load. Other code reads the
 * fields directly, and nothing here formats or checks them.
 */
package renlato.util;

import org.eclipse.osgi.util.NLS;

/**
 * Internal messages helper class.
 */
public final class Messages extends NLS
{
    /**
     * Base name of the properties bundle, looked up on the classpath as
     * renlato/util/messages.properties plus locale variants. Because it is final, NLS skips it
     * and it needs no key in the bundle.
     */
    public static final String BUNDLE_NAME = "renlato.util.messages"; //$NON-NLS-1$

    /**
     * Each field name doubles as its bundle key. Renaming a field without renaming its key in
     * messages.properties leaves the field without its text, and every added field needs a
     * matching key.
     */
    public static String projectFileFound;
    public static String projectFileNotFound;
    public static String projectFileReadingError;
    public static String projectFileWritingError;
    public static String projectInvalidPath;
    
    public static String projectExtension;
    
    public static String projectEmptyDescription;

    /**
     * The requirement, alias and dictionary groups follow one naming shape (extension, file not
     * found, reading and writing errors, and for requirement and alias also already-exists and
     * not-found), which keeps their keys parallel in the bundle.
     */
    public static String requirementAlreadyExists;
    public static String requirementExtension;
    public static String requirementFileNotFound;
    public static String requirementFileReadingError;
	public static String requirementFileWritingError;
    public static String requirementNotFound;
    
    public static String aliasAlreadyExists;
    public static String aliasExtension;
    public static String aliasFileNotFound;
    public static String aliasFileReadingError;
	public static String aliasFileWritingError;
    public static String aliasNotFound;
    
    public static String aliasEqualsToLexema;
    
    public static String aliasEmpty;
    public static String aliasPattern;
    public static String aliasNotExist;
    
    public static String dictionaryExtension;
    public static String dictionaryFileNotFound;
    public static String dictionaryFileReadingError;
	public static String dictionaryFileWritingError;
	
	public static String dictionaryElementLexemaEmpty;
	public static String dictionaryElementPartOfSpeechEmpty;

	public static String syntaxTreesFileReadingError;
	public static String requirementFrameFileReadingError; 
	    
    /**
     * The xml-prefixed fields are ordinary entries like the rest, and NLS gives them no special
     * handling. The fields are not final, so any caller that assigns one changes the text for
     * every later reader in the same class loader.
     */
    public static String xmlEmpty;
    public static String xmlExtension;
    public static String xmlNewLine;
    public static String xmlTab;
    public static String xmlUtf8;
    public static String xmlId;
    public static String xmlDescription;
    public static String xmlName;

    public static String xmlProject;
    
    public static String xmlRequirementFileName;
    public static String xmlAliasFileName;
    public static String xmlDictionaryFileName;

    public static String xmlRequirementConfiguration;
    public static String xmlMakeGrammarSuggestions;
    public static String xmlCnlParserConfiguration;
    public static String xmlUpdateGrammarData;
    public static String xmlUpdateLexiconData;
    public static String xmlVerbose;
    public static String xmlShowMessages;

    public static String xmlShowSyntaxTrees;
    public static String xmlSyntaxTreeConfiguration;
    public static String xmlShowOpenedSyntaxTree;
    public static String xmlGenerateSimplifiedSyntaxTree;
    public static String xmlGenerateSyntaxTreeWhenSaving;

    public static String xmlTestCaseCSPmConfiguration;
    public static String xmlFDRPath;

    public static String xmlZ3Path;

    public static String xmlGenerateAllConfiguration;
    public static String xmlGenerateCSPm;
    public static String xmlGenerateDFRS;
    public static String xmlGenerateRF;
    public static String xmlGenerateSCR;
    public static String xmlGenerateST;
    public static String xmlGenerateTestCasesCSPm;

    public static String xmlRequirement;
    public static String xmlRequirements;
    
    public static String xmlAlias;
    public static String xmlAliases;

    public static String xmlLexema;
    public static String xmlLexicon;
    public static String xmlTerm;
    public static String xmlTerminalSymbol;

    public static String xmlDictionaryNamespaceLocation;
    public static String xmlNamespaceLocation;
    public static String xmlXsiLocation;
    public static String xmlXsiLocationValue;
       	    
    /**
     * The ts fields are grouped by stem with Id and Name suffixes, plus a Keyword suffix for And,
     * Colon, Comma, Not, Or, Shall and the three to-be verb stems. Adding a stem means adding each
     * of its suffix fields and their keys.
     */
    public static String tsAdjectiveId;
    public static String tsAdjectiveName;
    public static String tsAdverbId;
    public static String tsAdverbName;
    public static String tsAndId;
    public static String tsAndKeyword;
    public static String tsAndName;
    public static String tsColonId;
    public static String tsColonKeyword;
    public static String tsColonName;
    public static String tsCommaId;
    public static String tsCommaKeyword;
    public static String tsCommaName;
    public static String tsComparativeId;
    public static String tsComparativeName;
    public static String tsConjunctionId;
    public static String tsConjunctionName;
    public static String tsDeterminerId;
    public static String tsDeterminerName;
    public static String tsNotId;
    public static String tsNotKeyword;
    public static String tsNotName;
    public static String tsNumberId;
    public static String tsNumberName;
    public static String tsOrId;
    public static String tsOrKeyword;
    public static String tsOrName;
    public static String tsPluralNounId;
    public static String tsPluralNounName;
    public static String tsPrepositionId;
    public static String tsPrepositionName;
    public static String tsShallId;
    public static String tsShallKeyword;
    public static String tsShallName;
    public static String tsSingularNounId;
    public static String tsSingularNounName;
    public static String tsUnitId;
    public static String tsUnitName;
    public static String tsVerb3rdPersonPresentId;
    public static String tsVerb3rdPersonPresentName;
    public static String tsVerbBaseId;
    public static String tsVerbBaseName;
    public static String tsVerbPastId;
    public static String tsVerbPastName;
    public static String tsVerbToBe3rdPersonPastId;
    public static String tsVerbToBe3rdPersonPastKeyword;
    public static String tsVerbToBe3rdPersonPastName;
    public static String tsVerbToBe3rdPersonPresentId;
    public static String tsVerbToBe3rdPersonPresentKeyword;
    public static String tsVerbToBe3rdPersonPresentName;
    public static String tsVerbToBePresentId;
    public static String tsVerbToBePresentKeyword;
    public static String tsVerbToBePresentName;

    /**
     * The tss fields use the same Id and Name pairing as the ts fields, and none of their four
     * stems has a Keyword field.
     */
    public static String tssComparativeTermId;
    public static String tssComparativeTermName;
    public static String tssNounPhraseId;
    public static String tssNounPhraseName;
    public static String tssVerbActionId;
    public static String tssVerbActionName;
    public static String tssVerbConditionId;
    public static String tssVerbConditionName;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private so the class is never instantiated. NLS works on the static fields alone, and the
     * static block has already run by the time any field can be read.
     */
    private Messages() {}
}
